package com.brilano.sdk.core.common.control;

import com.brilano.sdk.core.api.AdError;

/** The outcome of one placement load, as a format manager hears it from PlacementAdManager. */
public interface AdLoadCallback {
    void onAdLoaded();

    void onAdLoadFail(AdError adError);
}
