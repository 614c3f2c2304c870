package com.yk.e.callBack;

public interface MainMaterialCallback {
    void onAdClick();
    void onAdLoaded(com.yk.e.adview.PauseInterstitialView p0);
    void onAdClose();
    void onAdVideoStart();
    void onAdLoaded(android.view.View p0);
    void onAdFail(int p0, String p1);
}
