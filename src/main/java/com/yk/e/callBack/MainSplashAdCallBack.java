package com.yk.e.callBack;

public interface MainSplashAdCallBack {
    void onAdLoaded();
    void onAdFail(int p0, String p1);
    void onAdClose();
    void onAdShow(com.yk.e.object.AdInfo p0);
    void onAdClick();
    void onAdComplete();
    void onAdSkipped();
}
