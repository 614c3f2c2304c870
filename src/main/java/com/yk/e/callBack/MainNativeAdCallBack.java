package com.yk.e.callBack;

public interface MainNativeAdCallBack {
    void onAdClick();
    void onAdClose();
    void onAdLoaded(android.view.View p0);
    void onAdShow(com.yk.e.object.AdInfo p0);
    void onAdVideoComplete();
    void onAdVideoStart();
    void onAdLoaded(Object p0);
    void onAdLoaded(com.yk.e.subad.NativeView p0);
    void onAdFail(int p0, String p1);
}
