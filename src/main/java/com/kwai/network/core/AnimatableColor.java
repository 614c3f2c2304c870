package com.kwai.network.core;

import java.util.List;

/** An animated colour: its keyframes, played by ColorKeyframeEvaluator. */
public class AnimatableColor implements AnimatableProperty<Integer, Integer> {
    public final List<KeyframeValue<Integer>> keyframes;

    public AnimatableColor(List<KeyframeValue<Integer>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<KeyframeValue<Integer>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isInterpolatorNull());
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new ColorKeyframeEvaluator(keyframes);
    }
}
