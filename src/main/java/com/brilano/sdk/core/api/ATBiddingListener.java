package com.brilano.sdk.core.api;

/** Receives a network adapter's client-side bid, with the ad it loaded for it, if any. */
public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd);
}
