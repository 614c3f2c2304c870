package com.yk.e.callBack;

/** Splash events: loaded, completed or skipped, then the common events. */
public interface MainSplashAdCallBack extends MainAdCallBack {
    void onAdLoaded();

    void onAdComplete();

    void onAdSkipped();
}
