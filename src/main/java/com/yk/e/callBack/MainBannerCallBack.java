package com.yk.e.callBack;

public interface MainBannerCallBack {
    void onAdClick();
    void onAdLoaded(com.yk.e.subad.BannerView p0);
    void onAdLoaded(android.view.View p0);
    void onAdClose();
}
