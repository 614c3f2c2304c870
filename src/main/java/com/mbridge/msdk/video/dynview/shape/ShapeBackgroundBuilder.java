package com.mbridge.msdk.video.dynview.shape;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The background of a two-campaign dynamic view: the first campaign's image fills one half of width x height, the second
 * the other (left and right in landscape, top and bottom otherwise), each scaled into its half.
 */
public class ShapeBackgroundBuilder {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int orientation;
        private Bitmap firstBitmap;
        private Bitmap secondBitmap;
        private float width;
        private float height;

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder firstBitmap(Bitmap firstBitmap) {
            this.firstBitmap = firstBitmap;
            return this;
        }

        public Builder secondBitmap(Bitmap secondBitmap) {
            this.secondBitmap = secondBitmap;
            return this;
        }

        public Builder width(float width) {
            this.width = width;
            return this;
        }

        public Builder height(float height) {
            this.height = height;
            return this;
        }

        /** Null while either image is missing or the size is empty. */
        public Drawable build() {
            if (firstBitmap == null || secondBitmap == null || width <= 0 || height <= 0) {
                return null;
            }
            final boolean sideBySide = orientation == Configuration.ORIENTATION_LANDSCAPE;
            final Bitmap first = firstBitmap;
            final Bitmap second = secondBitmap;
            final int w = (int) width;
            final int h = (int) height;
            return new Drawable() {
                private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

                @Override
                public void draw(Canvas canvas) {
                    Rect b = getBounds();
                    RectF firstHalf = sideBySide ? new RectF(b.left, b.top, b.centerX(), b.bottom)
                            : new RectF(b.left, b.top, b.right, b.centerY());
                    RectF secondHalf = sideBySide ? new RectF(b.centerX(), b.top, b.right, b.bottom)
                            : new RectF(b.left, b.centerY(), b.right, b.bottom);
                    canvas.drawBitmap(first, null, firstHalf, paint);
                    canvas.drawBitmap(second, null, secondHalf, paint);
                }

                @Override
                public int getIntrinsicWidth() {
                    return w;
                }

                @Override
                public int getIntrinsicHeight() {
                    return h;
                }

                @Override
                public void setAlpha(int alpha) {
                    paint.setAlpha(alpha);
                }

                @Override
                public void setColorFilter(ColorFilter colorFilter) {
                    paint.setColorFilter(colorFilter);
                }

                @Override
                public int getOpacity() {
                    return PixelFormat.OPAQUE;
                }
            };
        }
    }
}
