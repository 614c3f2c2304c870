package com.kwai.network.core;

import android.graphics.PointF;

import java.util.List;

/** The points of a motion path as keyframes, played point to point by PointKeyframeEvaluator. */
public class Keyframes implements AnimatableProperty<PointF, PointF> {
    public final List<KeyframeValue<PointF>> keyframes;

    public Keyframes(List<KeyframeValue<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    /** No path: an empty list of points. */
    public Keyframes() {
        this(new java.util.ArrayList<>());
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
