package com.yk.e.callBack;

public interface MainWdNativeAdCallback {
    void onAdLoaded(Object p0);
    void onAdLoaded(com.yk.e.adview.WorldNativeView p0);
    void onAdClick();
    void onAdFail(int p0, String p1);
    void onAdClose();
    void onAdLoaded(android.view.View p0);
    void onAdShow(com.yk.e.object.AdInfo p0);
}
