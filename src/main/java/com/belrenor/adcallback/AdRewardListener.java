package com.belrenor.adcallback;

/** Hears that a slot's ad failed to load (AdInteractionCallback.onLoadError hands the code on). */
public interface AdRewardListener {
    void onLoadError(int errorCode);
}
