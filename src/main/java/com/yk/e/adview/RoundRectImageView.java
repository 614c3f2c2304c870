/*
 * Draws an ImageView's drawable with rounded corners. onDraw rasterizes the drawable into a
 * bitmap, getRoundRect scales that bitmap through a shader to the view's size and paints it as a
 * rounded rectangle with a 7-pixel corner radius, and the result is copied onto the view's canvas.
 * With no drawable, normal ImageView drawing is used.
 */
package com.yk.e.adview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 通过bitmap的方式实现圆角效果。
 */
public class RoundRectImageView extends ImageView {

    /**
     * Reused across draws and reset before each use.
     */
    private final Paint paint = new Paint();

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if(drawable != null){
            // The bitmap takes the drawable's intrinsic size and falls back to the view size, at
            // least 1, for drawables without one. A non-opaque drawable gets ARGB_8888 to keep
            // alpha; otherwise RGB_565 is used.
            int bitmapWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
            int bitmapHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas bitmapCanvas = new Canvas(bitmap);
            // The drawable paints within its current bounds, and super.onDraw is not called in
            // this branch, so the scale type and image matrix are not applied.
            drawable.draw(bitmapCanvas);

            int width = this.getWidth();
            int height = this.getHeight();
            Bitmap roundBitmap = getRoundRect(bitmap, width, height, 7);

            Rect rect1 = new Rect(0, 0, roundBitmap.getWidth(), roundBitmap.getHeight());
            Rect rect2 = new Rect(0, 0, getWidth(), getHeight());
            paint.reset();
            canvas.drawBitmap(roundBitmap, rect1, rect2, paint);
        } else {
            super.onDraw(canvas);
        }
    }

    private Bitmap getRoundRect(Bitmap bitmap, float w, float h, float radius) {
        if (bitmap == null) {
            return null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // These factors map the source onto the target. A 100x50 bitmap drawn into a 200x200
            // view gives 2.0 and 4.0, so the image is stretched to fill rather than cropped.
            float widthFloat = w / (float) width;
            float heightFloat = h / (float) height;
            Matrix matrix = new Matrix();
            matrix.setScale(widthFloat, heightFloat);
            Bitmap roundedBitmap;
            roundedBitmap = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
            Canvas canvasRounded = new Canvas(roundedBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP repeats edge pixels wherever the scaled image falls short. The shader paints
            // only inside the anti-aliased rounded rectangle, so the corners stay transparent.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapShader.setLocalMatrix(matrix);
            paint.setShader(bitmapShader);
            RectF rectF = new RectF(0, 0, w, h);
            canvasRounded.drawRoundRect(rectF, radius, radius, paint);
            return roundedBitmap;
        }
    }
}
