package com.yk.e.callBack;

/**
 * Result of a preload (WxSDK.preloadRewardAd / preloadInterstitialAd).
 */
public interface MainPreloadAdCallback {
    void onSucceeded();

    void onFailed();
}
