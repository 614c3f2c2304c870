/*
 * Holds one animation keyframe, its start and end values, an optional interpolator and a frame
 * range, and turns that range into 0–1 progress across the composition, caching each result. The
 * one-argument constructor makes a static keyframe that covers all progress.
 */
package com.kwai.network.core;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.SigL360;

public class KeyframeValue<T> {
    public final AnimationComposition composition;
    public final T startValue;
    public final T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    public Float endFrame;
    /**
     * Float.MIN_VALUE marks a progress that has not been computed yet; a real result equal to it
     * is recomputed on each call.
     */
    public float cachedStartProgress = Float.MIN_VALUE;
    public float cachedEndProgress = Float.MIN_VALUE;
    public PointF inTangent = null;
    public PointF outTangent = null;

    public KeyframeValue(AnimationComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static form: with no composition, getStartProgress returns 0 and getEndProgress returns 1
     * whatever the frames are.
     */
    public KeyframeValue(T startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Start progress plus the frame span over the frame count; e.g. a composition starting at
     * frame 0 with 100 frames and a keyframe spanning frames 20 to 50 gives 0.2 + 0.3 = 0.5. A
     * null endFrame gives 1. The result is cached, so later changes to endFrame are not seen.
     */
    public float getEndProgress() {
        if (composition == null) return 1f;
        if (cachedEndProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                cachedEndProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float frameProgress = (endFrame - startFrame) / composition.getFrameCount();
                cachedEndProgress = startProgress + frameProgress;
            }
        }
        return cachedEndProgress;
    }

    /**
     * Offset from the composition's start frame over the frame count; e.g. frame 20, start 0 and
     * 100 frames give 0.2. The value is cached after the first call.
     */
    public float getStartProgress() {
        if (composition == null) return 0f;
        if (cachedStartProgress == Float.MIN_VALUE) {
            cachedStartProgress = (startFrame - composition.startFrame) / composition.getFrameCount();
        }
        return cachedStartProgress;
    }

    public boolean isInterpolatorNull() {
        return interpolator == null;
    }

    @Override
    public String toString() {
        return SigL360.d(66704) + startValue +
                SigL360.d(66705) + endValue + SigL360.d(66706) + startFrame +
                SigL360.d(66707) + endFrame +
                SigL360.d(62599) + interpolator +
                '}';
    }
}
