package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.belrenor.sdk.basead.ui.component.RoundImageView;

/**
 * A rounded-corner image view (the ad views' main image) that can size itself to wrap a bitmap
 * within a given box.
 */
public class WrapRoundImageView extends RoundImageView {

    public WrapRoundImageView(Context context) {
        super(context);
    }

    public WrapRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the bitmap and sizes the view to the largest box with the bitmap's aspect ratio that
     * fits within maxWidth x maxHeight (pixels). A null bitmap or a box without area only sets the
     * picture.
     */
    public void setBitmapAndResize(Bitmap bitmap, int maxWidth, int maxHeight) {
        setImageBitmap(bitmap);
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        float scale = Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight());
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        setLayoutParams(params);
    }
}
