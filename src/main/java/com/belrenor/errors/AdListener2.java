package com.belrenor.errors;

import com.belrenor.sdk.api.AdError;

/** Hears the end of an ad load: the loaded ad, or the error that stopped it. */
public interface AdListener2<T> {
    void onAdLoaded(T ad);

    void onAdLoadFail(AdError error);
}
