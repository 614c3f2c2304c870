/*
 * Draws a blurred diagonal highlight that sweeps across the view, clipped to a rounded rectangle
 * the size of the view. createAnimator drives a value from 0 to 1, and its updates move offset and
 * request a redraw. The owning view passes its canvas to draw, which paints the line on a saved
 * layer and masks it with an offscreen bitmap holding the rounded rectangle. updateSize creates
 * that bitmap and its canvas once width and height are known, and until then draw and the update
 * listener skip their work.
 */
package com.brilano.sdk.core.common.inner.ui.animation.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.SigL360;
import com.brilano.sdk.core.common.util.ResourceUtils;

public class ShimmerAnimator extends BaseAnimator {

    /**
     * Blur radius in pixels for the BlurMaskFilter that softens the stroke.
     */
    private int blurRadius;
    // 圆角半径
    private int cornerRadius;
    // 光斑当前偏移量
    private int offset;
    private Paint strokePaint;
    private int strokeWidth;
    /**
     * Horizontal run of the diagonal line. It starts at 30dp and is replaced by 10% of the width
     * once the size is known, so a 600px-wide view gives 60.
     */
    private int fadeWidth;
    private Bitmap bitmap;
    private Paint maskPaint;
    private RectF bounds;
    /**
     * Draws into bitmap. It is separate from the canvas passed to draw.
     */
    private Canvas canvas;
    private Paint cornerPaint;
    // 模拟光斑的开始位置
    private int startX;
    // 模拟光斑的结束位置
    private int endX;

    public ShimmerAnimator(View view) {
        super(view);
        if (view == null) {
            return;
        }
        final Context context = view.getContext();
        strokeWidth = ResourceUtils.dip2px(context, 5.0F);
        cornerRadius = ResourceUtils.dip2px(context, 24.0F);
        fadeWidth = ResourceUtils.dip2px(context, 30.0F);
        blurRadius = 20;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor(SigL360.d(61817)));

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setColor(Color.BLACK);

        strokePaint.setStrokeWidth(strokeWidth);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius,
                BlurMaskFilter.Blur.NORMAL));

        // The top of the line starts one stroke width left of the edge and the bottom slants
        // further left by fadeWidth, so at offset 0 the whole line is off-screen.
        startX = -strokeWidth;
        endX = startX - fadeWidth;
    }

    @Override
    public void setSize(int width, int height) {
        // The size is compared before super overwrites it, so the bitmap is rebuilt only on a real
        // change.
        final boolean changed = this.width != width || this.height != height;
        super.setSize(width, height);
        if (changed) {
            updateSize();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (animator == null || !animator.isStarted()) {
            return;
        }
        if (bitmap == null || this.canvas == null) {
            return;
        }
        // A separate layer lets the DST_IN mask cut only the highlight and leaves untouched
        // whatever the view drew before.
        int saveCount = canvas.saveLayer(0, 0, width, height, null,
                Canvas.ALL_SAVE_FLAG);
        // The bitmap is cleared and its rounded rectangle redrawn on every frame before it is used
        // as the mask.
        bitmap.eraseColor(Color.TRANSPARENT);
        final int startX = this.startX + offset;
        final int endX = this.endX + offset;
        canvas.drawLine(startX, 0, endX, height, strokePaint);
        this.canvas.drawRoundRect(bounds, cornerRadius, cornerRadius,
                cornerPaint);
        // DST_IN keeps the line only where the bitmap's rounded rectangle is opaque, which rounds
        // off the highlight at the corners.
        canvas.drawBitmap(bitmap, 0, 0, maskPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final ValueAnimator createAnimator() {
        ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        // 动画时长
        mAnimator.setDuration(1200);
        // 重复模式，start表示从头开始，reverse表示倒序重复
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // 重复次数，-1表示无限
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // 插值器
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // 注册监听
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (view == null || view.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (getBitmap(ShimmerAnimator.this) == null
                        && getCanvas(ShimmerAnimator.this) == null) {
                    return;
                }
                float progress = (Float) animation.getAnimatedValue();
                // The sweep spans width plus fadeWidth plus two stroke widths, so the line fully
                // enters and leaves the view. For example, width 600, fadeWidth 60 and stroke 15
                // give 690, so progress 0.5 sets offset 345.
                final int targetWidth = width + getFadeWidth(ShimmerAnimator.this);
                final int offset = 0;
                final int totalWidth = 2 * getStrokeWidth(ShimmerAnimator.this) + targetWidth;
                final int currentOffset = (int) (offset + totalWidth * progress);
                setOffset(ShimmerAnimator.this, currentOffset);
                // postInvalidate may be called from any thread and schedules a redraw of the view.
                view.postInvalidate();
            }
        });
        return mAnimator;
    }

    @Override
    public final void updateSize() {
        super.updateSize();
        if (view == null) {
            return;
        }
        // 计算光斑大小
        if (width == 0 || height == 0) {
            return;
        }
        // Replaces the 30dp fadeWidth set in the constructor and moves endX to match.
        fadeWidth = (int) (width * 0.10);
        endX = startX - fadeWidth;
        try {
            bounds = new RectF();
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = width;
            bounds.bottom = height;
            // A new ARGB_8888 bitmap is created on each size change. If allocation throws, bitmap
            // and canvas keep their previous values.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        } catch (Throwable e) {

        }
    }

    /**
     * Static accessors used by the anonymous update listener. setOffset returns the value it
     * stored.
     */
    public static int setOffset(ShimmerAnimator animator, int offset) {
        animator.offset = offset;
        return offset;
    }

    public static Bitmap getBitmap(ShimmerAnimator animator) {
        return animator.bitmap;
    }

    public static Canvas getCanvas(ShimmerAnimator animator) {
        return animator.canvas;
    }

    public static int getStrokeWidth(ShimmerAnimator animator) {
        return animator.strokeWidth;
    }

    public static int getFadeWidth(ShimmerAnimator animator) {
        return animator.fadeWidth;
    }
}
