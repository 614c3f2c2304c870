package com.kwai.network.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Path;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The image view that ImageLoader's sized load fills (ImageLoaderImpl calls it ResizableView,
 * ImageLoadCallback2 ImageTarget): a bitmap, or GIF data shown as it is. Written from those callers.
 */
public class ImageTarget extends ImageView {
    public ImageTarget(Context context) {
        super(context);
    }

    /**
     * Shows encoded image data at width x height (when both are set): animated where the
     * platform decodes animations (API 28), else its first frame.
     */
    public void setImageBytes(byte[] bytes, int width, int height) throws IOException {
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)),
                    (decoder, info, source) -> {
                        if (width > 0 && height > 0) {
                            decoder.setTargetSize(width, height);
                        }
                    });
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw new IOException("undecodable image data");
            }
            drawable = new BitmapDrawable(getResources(), bitmap);
        }
        setImageDrawable(drawable);
    }

    private final float[] cornerRadii = new float[8];
    private final Path clipPath = new Path();
    private boolean rounded;

    /** Rounds the image's corners (ImageLayer: the state's corner radii, in pixels). */
    public void setRoundRadius(CornerRadii radii) {
        float[] corners = {radii.topLeft, radii.topRight, radii.bottomRight, radii.bottomLeft};
        rounded = false;
        for (int i = 0; i < corners.length; i++) {
            cornerRadii[2 * i] = corners[i];
            cornerRadii[2 * i + 1] = corners[i];
            rounded |= corners[i] > 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rounded) {
            clipPath.reset();
            clipPath.addRoundRect(0, 0, getWidth(), getHeight(), cornerRadii, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
