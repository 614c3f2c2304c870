package com.kwai.network.core;

import java.util.Collections;
import java.util.List;

/** An animated Integer value: its keyframes, played by IntegerEvaluator. */
public class AnimatableInteger implements AnimatableProperty<Integer, Integer> {
    public final List<KeyframeValue<Integer>> keyframes;

    public AnimatableInteger(List<KeyframeValue<Integer>> keyframes) {
        this.keyframes = keyframes;
    }

    /** Full opacity (100) when the description gives none. */
    public AnimatableInteger() {
        this(Collections.singletonList(new KeyframeValue<>(100)));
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
        return new IntegerEvaluator(keyframes);
    }
}
