package com.yk.e.callBack;

/** Interstitial events: loaded, then the common show/click/close events. */
public interface MainInterstitialAdCallBack extends MainAdCallBack {
    void onAdLoaded();
}
