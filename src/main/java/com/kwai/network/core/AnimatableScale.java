package com.kwai.network.core;

import java.util.Collections;
import java.util.List;

/** An animated ScaleValue value: its keyframes, played by ShapeValueEvaluator. */
public class AnimatableScale implements AnimatableProperty<ScaleValue, ScaleValue> {
    public final List<KeyframeValue<ScaleValue>> keyframes;

    public AnimatableScale(List<KeyframeValue<ScaleValue>> keyframes) {
        this.keyframes = keyframes;
    }

    public AnimatableScale(ScaleValue value) {
        this(Collections.singletonList(new KeyframeValue<>(value)));
    }

    @Override
    public List<KeyframeValue<ScaleValue>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isInterpolatorNull());
    }

    @Override
    public BaseKeyframeAnimation<ScaleValue, ScaleValue> createAnimation() {
        return new ShapeValueEvaluator(keyframes);
    }
}
