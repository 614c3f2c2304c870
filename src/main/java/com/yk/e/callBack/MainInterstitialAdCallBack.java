package com.yk.e.callBack;

public class MainInterstitialAdCallBack extends com.yk.e.callBack.MainAdCallBack {
    public void onAdLoaded() {
    }
    public void onAdClose() {
    }
    public void onAdFail(int p0, String p1) {
    }
}
