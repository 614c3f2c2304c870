/*
 * Draws progress either as a ring (two style values) or as a horizontal bar (any other style),
 * animating from the drawn value to each new target. setProgress clamps the target to
 * 0..maxProgress and restarts a linear ValueAnimator whose updates set animatedProgress and
 * redraw; drawing reads animatedProgress, not progress. In ring styles the view measures itself
 * square at its smaller side, and in bar styles its height is the stroke width. An optional
 * listener can replace the measure specs and is told when measuring ends.
 */
package com.bytedance.sdk.openadsdk.core.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.SigL360;
import com.bytedance.adsdk.ugeno.bjc_2;
import com.bytedance.adsdk.ugeno.util.ColorUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class ProgressView extends View {

    private Paint trackPaint;
    private Paint progressPaint;

    /**
     * These colors only reach the paints in initPaints; later setters change the paints directly,
     * not these fields.
     */
    private int progressColor = ColorUtils.parseColor(SigL360.d(35382));
    private int trackColor = ColorUtils.parseColor(SigL360.d(35383));
    /**
     * Pixels; the ring thickness and also the bar height.
     */
    private float strokeWidth = 3;

    private ValueAnimator animator;

    private RectF arcBounds;

    private int progress = 0;
    private int maxProgress = 100;

    private float cornerRadius = 0;

    private String style = SigL360.d(836);
    private bjc_2 measureListener;

    private int animationDuration = 1000;

    /**
     * The value actually drawn; it follows the animator and starts at progress 0.
     */
    private float animatedProgress;

    public ProgressView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        initPaints();
    }

    public ProgressView setStyle(String style) {
        this.style = style;
        return this;
    }

    public ProgressView setProgressColor(int progressColor) {
        this.progressPaint.setColor(progressColor);
        return this;
    }

    public ProgressView setTrackColor(int trackColor) {
        this.trackPaint.setColor(trackColor);
        return this;
    }

    public ProgressView setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
        return this;
    }

    private void initPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);

        arcBounds = new RectF();

        animatedProgress = progress;
        // Created without values; setProgress sets the start and end before each start.
        animator = ValueAnimator.ofFloat();
        animator.setDuration(animationDuration);
        animator.setInterpolator(new LinearInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    private void drawArc(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The radius uses only the width; onMeasure makes ring views square. Width 100 and stroke
        // 3 give center 50, radius 48.5 and bounds 1.5 to 98.5.
        float radius = getWidth() / 2f - strokeWidth / 2;

        arcBounds.set(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(centerX, centerY, radius, trackPaint);

        float progressAngle;

        if (TextUtils.equals(style, SigL360.d(63851))) {
            // Canvas sweeps run clockwise, so this style sweeps counter-clockwise from the top; 25
            // of 100 gives -90 degrees here and 90 otherwise.
            progressAngle = -360 * animatedProgress / maxProgress;
        } else {
            progressAngle = 360 * animatedProgress / maxProgress;
        }

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        // The corner radius only picks the cap; any positive value gives round ends.
        if (cornerRadius <= 0) {
            progressPaint.setStrokeCap(Paint.Cap.SQUARE);
        } else {
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        canvas.drawArc(arcBounds, -90, progressAngle, false, progressPaint);
    }

    private void drawBar(Canvas canvas) {
        // track
        trackPaint.setStyle(Paint.Style.FILL);
        // The track spans the full width from the top edge, strokeWidth tall.
        canvas.drawRoundRect(0, 0, getWidth(), strokeWidth,
                cornerRadius, cornerRadius, trackPaint);

        // Width 200 with animatedProgress 30 of 100 gives a 60 px fill.
        float progressWidth = getWidth() * animatedProgress / maxProgress;


        // progress
        progressPaint.setStyle(Paint.Style.FILL);

        if (TextUtils.equals(style, SigL360.d(63850))) {
            // This style anchors the fill to the right edge, spanning 140 to 200 in that example.
            canvas.drawRoundRect(getWidth() - progressWidth, 0, getWidth(), strokeWidth,
                    cornerRadius, cornerRadius, progressPaint);

        } else {
            canvas.drawRoundRect(0, 0, progressWidth, strokeWidth,
                    cornerRadius, cornerRadius, progressPaint);
        }
    }

    public ProgressView setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        // With maximum 100, 150 clamps to 100 and -5 to 0.
        int p = Math.min(progress, this.maxProgress);
        // 进度负证拦截 无效数值
        this.progress = p < 0 ? 0 : p;

        if (this.animator != null) {
            this.animator.cancel();
            // Starting from the drawn value lets a call made mid-animation continue from where the
            // bar is; the log shows the unclamped argument.
            this.animator.setFloatValues(animatedProgress, this.progress);

            String log = SigL360.d(63852) + animatedProgress + SigL360.d(63853) + progress;
            Log.d(SigL360.d(8711), log);

            this.animator.start();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setAnimationDuration(int duration) {
        this.animationDuration = duration;
        // Takes effect on the next start.
        this.animator.setDuration(animationDuration);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (TextUtils.equals(style, SigL360.d(7283)) || TextUtils.equals(style, SigL360.d(63851))) {
            drawArc(canvas);
        } else {
            drawBar(canvas);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureListener != null) {
            int[] wh = measureListener.nb(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(wh[0], wh[1]);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        if (TextUtils.equals(style, SigL360.d(7283)) || TextUtils.equals(style, SigL360.d(63851))) {
            // 饼图 圆形处理 以最小的为 min
            int m = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(m, m);
        } else {
            // The cast truncates, so a 3.7 px stroke gives a 3 px height.
            setMeasuredDimension(getMeasuredWidth(), (int) strokeWidth);
        }

        if (measureListener != null) measureListener.bme();
    }

    public void setMeasureListener(bjc_2 measureListener) {
        this.measureListener = measureListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops further update callbacks, so no redraw is requested after detach.
        if (animator != null) animator.cancel();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.viewOnTouch(SigL360.d(583), this, event);
        return super.dispatchTouchEvent(event);
    }
}
