package com.kwai.network.core;

/**
 * A value override of an AdManager's animation (AdSlotDispatcher registers one per coloured group): each frame its
 * provider gives the value from where the property stands.
 */
public class ValueUpdate<T> extends LottieValueCallback<T> {
    public final AdManager adManager;
    public final ValueProvider<T> provider;

    public ValueUpdate(AdManager adManager, ValueProvider<T> provider) {
        this.adManager = adManager;
        this.provider = provider;
    }

    @Override
    public T getValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
                      float interpolatedKeyframeProgress, float overallProgress) {
        return provider.getValue(new FrameInfo(startFrame, endFrame, startValue, endValue, linearKeyframeProgress,
                interpolatedKeyframeProgress, overallProgress));
    }
}
