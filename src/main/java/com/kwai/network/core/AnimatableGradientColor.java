package com.kwai.network.core;

import java.util.List;

/** A gradient's animated colour stops: its keyframes, played by ArrayPairEvaluator. */
public class AnimatableGradientColor implements AnimatableProperty<FloatArrayPair, FloatArrayPair> {
    public final List<KeyframeValue<FloatArrayPair>> keyframes;

    public AnimatableGradientColor(List<KeyframeValue<FloatArrayPair>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<KeyframeValue<FloatArrayPair>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isInterpolatorNull());
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseKeyframeAnimation<FloatArrayPair, FloatArrayPair> createAnimation() {
        return new ArrayPairEvaluator(keyframes);
    }
}
