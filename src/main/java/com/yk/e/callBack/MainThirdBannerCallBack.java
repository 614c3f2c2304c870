package com.yk.e.callBack;

public interface MainThirdBannerCallBack {
    void onAdLoaded(android.view.View p0);
    void onAdFail(int p0, String p1);
    void onAdClose();
    void onAdShow(com.yk.e.object.AdInfo p0);
    void onAdClick();
    void onAdLoaded(com.yk.e.subad.BannerView p0);
    void onAdShow(Object p0);
    void onAdLoaded(Object p0);
}
