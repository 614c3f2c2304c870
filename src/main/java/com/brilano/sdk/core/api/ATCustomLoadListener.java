package com.brilano.sdk.core.api;

/** The load result of one network adapter: loaded (with its ad objects, if any) or an error. */
public interface ATCustomLoadListener {
    void onAdCacheLoaded(BaseAd... baseAds);

    void onAdLoadError(String errorCode, String errorMsg);
}
