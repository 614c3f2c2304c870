package com.kwai.network.core;

/**
 * Overrides an animated property's value: the animations ask it for their value at each frame and
 * use the answer when it is not null. The value set here answers every frame unless a subclass
 * computes one from the frame.
 */
public class LottieValueCallback<T> {
    public T value;

    public LottieValueCallback() {
    }

    public LottieValueCallback(T value) {
        this.value = value;
    }

    public T getValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
                      float interpolatedKeyframeProgress, float overallProgress) {
        return value;
    }
}
