package com.kwai.network.core;

import java.util.Collections;

/**
 * An animation without keyframes whose value comes from a value callback alone (the layers' colour-filter and time
 * remapping overrides): each frame it hands the callback its progress.
 */
public class SimpleValueCallback<A> extends BaseKeyframeAnimation<A, A> {

    public SimpleValueCallback(LottieValueCallback<A> callback) {
        super(Collections.<KeyframeValue<A>>emptyList());
        setValueCallback(callback);
    }

    @Override public A getValue(KeyframeValue<A> keyframe, float keyframeProgress) {
        return getCurrentValue();
    }

    @Override public A getCurrentValue() {
        return valueCallback.getValue(0f, 0f, null, null, getProgress(), getProgress(), getProgress());
    }
}
