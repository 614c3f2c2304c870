package com.kwai.network.core;

import android.graphics.PointF;

import java.util.List;

/** An animated position: its keyframes, played by PointKeyframeEvaluator. */
public class AnimatablePosition implements AnimatableProperty<PointF, PointF> {
    public final List<KeyframeValue<PointF>> keyframes;

    public AnimatablePosition(List<KeyframeValue<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<KeyframeValue<PointF>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isInterpolatorNull());
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeEvaluator(keyframes);
    }
}
