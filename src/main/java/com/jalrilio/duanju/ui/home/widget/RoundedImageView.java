/*
 * Image view that draws its drawable through a BitmapShader clipped to a rounded rectangle or a
 * circle. onMeasure squares the view for circles and records circleSize and circleRadius.
 * onSizeChanged builds the rectangle used for rounded drawing. onDraw rebuilds the shader on each
 * draw, scaled so the image covers the shape. The type and radius survive state saving through a
 * Bundle that wraps the parent's state.
 */
package com.jalrilio.duanju.ui.home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.StringDecoder;

public class RoundedImageView extends ImageView {
    public Context context;
    public BitmapShader shader;
    public Matrix matrix;
    public Paint paint;
    public RectF rectF;

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    /**
     * Starts as a rounded rectangle with a 6-pixel corner radius; setBorderRadius later replaces
     * the radius with a value converted from dp.
     */
    public int type = TYPE_ROUND;
    public int borderRadius = 6;
    /**
     * Set only in onMeasure while the type is circle; they give the square's side and the circle's
     * centre and radius.
     */
    public int circleSize;
    public int circleRadius;

    public static final int DEFAULT_BORDER_RADIUS = 10;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Scales the bitmap from its top-left corner. A circle uses the bitmap's shorter side: for
     * example, a 200×100 bitmap in a 50-pixel circle gets 0.5. A rounded rectangle takes the
     * larger axis ratio: a 150×150 bitmap in a 300×200 view gets 2, and the overflow past the
     * right or bottom edge is cut off.
     */
    public final void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {return;}

        Bitmap bmp = drawableToBitmap(drawable);
        // CLAMP repeats the edge pixels wherever the shape extends past the scaled bitmap.
        shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;
        if (type == TYPE_CIRCLE) {
            int size = Math.min(bmp.getWidth(), bmp.getHeight());
            scale = 1.0f * circleSize / size;
        } else if (type == TYPE_ROUND) {

            if (bmp.getWidth() != getWidth() || bmp.getHeight() != getHeight()) {
                float scaleX = getWidth() * 1.0f / bmp.getWidth();
                float scaleY = getHeight() * 1.0f / bmp.getHeight();
                scale = Math.max(scaleX, scaleY);
            }
        }

        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);

        paint.setShader(shader);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {return;}
        updateShader();
        if (type == TYPE_ROUND) {
            // rectF is created only by onSizeChanged while the type is round, so it has to have
            // run in that mode before this draws.
            canvas.drawRoundRect(rectF, borderRadius, borderRadius, paint);
        } else {
            canvas.drawCircle(circleRadius, circleRadius, circleRadius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (type == TYPE_CIRCLE) {

            circleSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
            circleRadius = circleSize / 2;

            // The circle fits in the smaller measured side, so the view becomes a square of that
            // size.
            setMeasuredDimension(circleSize, circleSize);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle produced by onSaveInstanceState is unpacked; any other state goes straight
        // to the parent.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable instance = bundle.getParcelable(StringDecoder.decode(42798));
            super.onRestoreInstanceState(instance);
            type = bundle.getInt(StringDecoder.decode(42799));
            borderRadius = bundle.getInt(StringDecoder.decode(42800));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // circleSize and circleRadius are not stored because onMeasure works them out again.
        bundle.putParcelable(StringDecoder.decode(42798), super.onSaveInstanceState());
        bundle.putInt(StringDecoder.decode(42799), type);
        bundle.putInt(StringDecoder.decode(42800), borderRadius);
        return bundle;
    }

    public static final String STATE_INSTANCE = "state_instance";
    public static final String STATE_TYPE = "state_type";
    public static final String STATE_BORDER_RADIUS = "state_border_radius";

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (type == TYPE_ROUND) {
            rectF = new RectF(0, 0, w, h);
        }
    }

    /**
     * Converts through BannerUtils.dp2px and redraws only when the pixel value actually changes.
     */
    public void setBorderRadius(int dp) {
        int pxVal = BannerUtils.dp2px(context, dp);
        if (this.borderRadius != pxVal) {
            this.borderRadius = pxVal;
            invalidate();
        }
    }

    /**
     * A value that is neither type is stored as circle; requestLayout is needed because a circle
     * changes the measured size.
     */
    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            if (type != TYPE_ROUND && type != TYPE_CIRCLE) {
                this.type = TYPE_CIRCLE;
            }
            requestLayout();
        }
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is; any other drawable is drawn into a new
     * bitmap at its intrinsic size. A side with no intrinsic size falls back to the view's size,
     * and to at least 1 pixel.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0) {w = Math.max(getWidth(), 1);}
        if (h <= 0) {h = Math.max(getHeight(), 1);}
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
