package com.kwai.network.core;

import java.util.List;

/** A keyframe animation whose keyframe values and animated values have the same type. */
public abstract class BaseEvaluator<T> extends BaseKeyframeAnimation<T, T> {
    public BaseEvaluator(List<? extends KeyframeValue<T>> keyframes) {
        super(keyframes);
    }
}
