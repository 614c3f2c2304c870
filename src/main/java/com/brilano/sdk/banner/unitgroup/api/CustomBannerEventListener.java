package com.brilano.sdk.banner.unitgroup.api;

/** A banner adapter's events, passed on to the placement's listener. */
public interface CustomBannerEventListener {
    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdClose();
}
