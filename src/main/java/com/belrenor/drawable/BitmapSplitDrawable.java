/*
 * Draws a shape split into two halves by a slanted gap, and fills each half either with one solid
 * colour or with its own bitmap. The constructor copies the bitmaps, orientation and size from a
 * SplitConfig and prepares one anti-aliased fill Paint. draw lets ShapeDrawable paint the base
 * shape first, then builds two four-sided Paths from shapeWidth, shapeHeight, gapSize and
 * slantOffset and fills them over it. Bitmap halves go through drawBitmapPath, which puts a new
 * BitmapShader on the shared Paint for each call. A failure in one half is caught and printed, so
 * the other half is still drawn.
 */
package com.belrenor.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

import com.StringDecoder;

public final class BitmapSplitDrawable extends ShapeDrawable {
    public static final int DEFAULT_TYPE = 0; // 默认为左、右, 1上、下
    public final Bitmap firstBitmap;

    public final Bitmap secondBitmap;
    public final boolean useColor;
    public final int orientation; // 默认为左、右, 1上、下
    public final int slantOffset = 100; // 斜角
    public final int gapSize = 10; // 间隙宽度
    /**
     * Path coordinates come from shapeWidth and shapeHeight and start at 0,0 on the canvas; the
     * drawable's bounds are not read when the halves are laid out.
     */
    public final float shapeWidth;
    public final float shapeHeight;
    /**
     * Shared by both halves and by drawBitmapPath, so its shader or colour is replaced before
     * every fill.
     */
    public final Paint paint;

    public BitmapSplitDrawable(SplitConfig splitConfig) {
        super(splitConfig.shape);


        this.firstBitmap = splitConfig.firstBitmap;
        this.secondBitmap = splitConfig.secondBitmap;
        this.useColor = splitConfig.useColor;
        this.orientation = splitConfig.orientation;
        this.shapeWidth = splitConfig.shapeWidth;
        this.shapeHeight = splitConfig.shapeHeight;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }


    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, because the base shape and the gap between the halves can
        // leave pixels uncovered.
        return -3;
    }

    /**
     * Does nothing when the canvas is null or the bitmap is null or recycled. Otherwise it fills
     * path with the bitmap's pixels.
     */
    public final void drawBitmapPath(Canvas canvas, Path path, Bitmap bitmap) {
        if (canvas == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }

        // The shader has no local matrix, so the bitmap's top-left pixel sits at canvas 0,0 for
        // both halves. Outside the bitmap, CLAMP repeats its edge pixels.
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint.setShader(shader);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The base shape is drawn first, so the two halves cover it and it shows only in the gap.
        super.draw(canvas);
        String fillColor = StringDecoder.decode(15741);

        // Any orientation other than 1 takes the left and right branch below, including
        // DEFAULT_TYPE 0.
        if (orientation == 1) { // 上、下分割
            // Example with height 400: halfHeight is 200, pathFirstEndY is 190 and
            // pathSecondStartY is 210.
            float halfHeight = shapeHeight / 2;
            // Path1 (上面部分) 的终点
            float pathFirstEndY = halfHeight - gapSize;
            // Path2 (下面部分) 的起点
            float pathSecondStartY = halfHeight + gapSize;


            // 上半部分区域
            Path pathFirst = new Path();
            // The top half's lower edge is a diagonal that drops from 90 at the right to 290 at
            // the left when height is 400, because the slant of 100 is added on one side and
            // subtracted on the other.
            pathFirst.moveTo(0f, 0f);
            pathFirst.lineTo(0f, pathFirstEndY + slantOffset);
            pathFirst.lineTo(shapeWidth, pathFirstEndY - slantOffset);
            pathFirst.lineTo(shapeWidth, 0f);

            // In colour mode both halves get the same parsed colour. If parseColor throws, that
            // half is skipped and only printed.
            if (useColor) {
                try {
                    // 颜色填充
                    paint.setColor(Color.parseColor(fillColor));
                    canvas.drawPath(pathFirst, paint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (firstBitmap != null && !firstBitmap.isRecycled()) {
                    try {
                        drawBitmapPath(canvas, pathFirst, firstBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // 下半部分区域
            Path pathSecond = new Path();
            // The bottom half's upper edge runs from 310 at the left to 110 at the right when
            // height is 400. That stays 20 below the top half's diagonal along its whole width,
            // which is twice gapSize.
            pathSecond.moveTo(0f, pathSecondStartY + slantOffset);
            pathSecond.lineTo(0f, shapeHeight);
            pathSecond.lineTo(shapeWidth, shapeHeight);
            pathSecond.lineTo(shapeWidth, pathSecondStartY - slantOffset);


            if (useColor) {
                try {
                    // 颜色填充
                    paint.setColor(Color.parseColor(fillColor));
                    canvas.drawPath(pathSecond, paint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (secondBitmap != null && !secondBitmap.isRecycled()) {
                    try {
                        drawBitmapPath(canvas, pathSecond, secondBitmap);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else { // 左、右分割
            // Example with width 600: halfWidth is 300, pathFirstEndX is 290 and pathSecondStartX
            // is 310.
            float halfWidth = shapeWidth / 2;
            // Path1 (左侧部分) 的终点
            float pathFirstEndX = halfWidth - gapSize;
            // Path2 (右侧部分) 的起点
            float pathSecondStartX = halfWidth + gapSize;

            // 左侧部分区域
            Path pathFirst = new Path();
            // For width 600 the left half's right edge slants from x 390 at the top to x 190 at
            // the bottom.
            pathFirst.moveTo(0f, 0f);
            pathFirst.lineTo(0f, shapeHeight);
            pathFirst.lineTo(pathFirstEndX - slantOffset, shapeHeight);
            pathFirst.lineTo(pathFirstEndX + slantOffset, 0f);


            // 填充左侧区域
            if (useColor) {
                try {
                    // 颜色填充
                    paint.setColor(Color.parseColor(fillColor));
                    canvas.drawPath(pathFirst, paint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (firstBitmap != null && !firstBitmap.isRecycled()) {
                    try {
                        // 填充左侧区域
                        drawBitmapPath(canvas, pathFirst, firstBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 右侧部分区域
            Path pathSecond = new Path();
            // For width 600 the right half's left edge slants from x 410 at the top to x 210 at
            // the bottom, 20 to the right of the left half's edge at each height.
            pathSecond.moveTo(pathSecondStartX + slantOffset, 0f);
            pathSecond.lineTo(shapeWidth, 0f);
            pathSecond.lineTo(shapeWidth, shapeHeight);
            pathSecond.lineTo(pathSecondStartX - slantOffset, shapeHeight);


            // 填充右侧区域
            if (useColor) {
                try {
                    // 颜色填充
                    paint.setColor(Color.parseColor(fillColor));
                    canvas.drawPath(pathSecond, paint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (secondBitmap != null && !secondBitmap.isRecycled()) {
                    try {
                        drawBitmapPath(canvas, pathSecond, secondBitmap);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
