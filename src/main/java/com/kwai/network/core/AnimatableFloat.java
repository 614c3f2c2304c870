package com.kwai.network.core;

import java.util.List;

/** An animated Float value: its keyframes, played by FloatKeyframeEvaluator. */
public class AnimatableFloat implements AnimatableProperty<Float, Float> {
    public final List<KeyframeValue<Float>> keyframes;

    public AnimatableFloat(List<KeyframeValue<Float>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<KeyframeValue<Float>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isInterpolatorNull());
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeEvaluator(keyframes);
    }
}
