/*
 * Moves a view along a curved path from a start point to an end point, with control points built
 * from offsets in a TrackingInfoProto. Start and end arrive separately through the two setters.
 * Each call cancels any running animation, and a new one starts only once both points are set and
 * the layout supplies the needed offsets.
 */
package com.kwai.network.core;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;

public class ViewPositionAnimator {
    public final Context context;
    public final TrackingInfoProto layout;
    public boolean startSet = false;
    public boolean endSet = false;
    /**
     * The -1 values only fill the fields; startSet and endSet decide whether a position is known.
     */
    public float startX = -1.0f;
    public float startY = -1.0f;
    public float endX = -1.0f;
    public float endY = -1.0f;
    public ValueAnimator animator = null;
    public final long duration;
    public final View view;

    public ViewPositionAnimator(Context context, TrackingInfoProto trackingInfoProto, View view, long duration) {
        this.context = context;
        this.layout = trackingInfoProto;
        this.view = view;
        this.duration = duration;
    }

    private void updatePosition(ValueAnimator valueAnimator) {
        PointF pointF = (PointF) valueAnimator.getAnimatedValue();
        this.view.setX((int) pointF.x);
        this.view.setY((int) pointF.y);
    }

    // Starts the move once both the start and the end position are known.
    public final void updateAnimation() {
        TypeEvaluator<PointF> typeEvaluator;
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (this.startSet && this.endSet) {
            FloatPair first = this.layout.first;
            // Without the first offset nothing animates, even when both points are set.
            if (first == null) {
                return;
            }
            FloatPair floatPair = this.layout.second;
            // With only second, one control point sits at start plus that offset; with only third,
            // at end plus third plus first; with both, a two-control-point evaluator gets one of
            // each; with neither, nothing animates.
            if (floatPair == null || this.layout.third == null) {
                if (floatPair != null) {
                    typeEvaluator = new QuadBezierEvaluator(new PointF(this.startX + floatPair.x, this.startY + floatPair.y));
                } else {
                    FloatPair floatPair2 = this.layout.third;
                    typeEvaluator = floatPair2 != null ? new QuadBezierEvaluator(new PointF(this.endX + floatPair2.x + first.x, this.endY + floatPair2.y + first.y)) : null;
                }
            } else {
                typeEvaluator = new DataSource2(new PointF(this.startX + floatPair.x, this.startY + floatPair.y), new PointF(this.endX + this.layout.third.x + first.x, this.endY + this.layout.third.y + first.y));
            }
            if (typeEvaluator == null) {
                return;
            }
            // The end point adds first through ValueHelper.dpToPx, while the control points add
            // first as it is.
            ValueAnimator ofObject = ValueAnimator.ofObject(typeEvaluator, new PointF(this.startX, this.startY), new PointF(this.endX + ValueHelper.dpToPx(this.context, first.x), this.endY + ValueHelper.dpToPx(this.context, first.y)));
            this.animator = ofObject;
            ofObject.setDuration(this.duration);
            this.animator.addUpdateListener(animation -> updatePosition(animation));
            this.animator.start();
        }
    }

    /**
     * Marks the end as known and tries the animation again.
     */
    public void setEndPosition(float f10, float f11, float f12, float f13) {
        this.endSet = true;
        this.endX = f10;
        this.endY = f11;
        updateAnimation();
    }

    public void setStartPosition(float f10, float f11, float f12, float f13) {
        this.startSet = true;
        this.startX = f10;
        this.startY = f11;
        updateAnimation();
    }
}
