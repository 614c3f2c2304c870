package com.brilano.sdk.interstitial.carousel;

import com.brilano.sdk.core.common.mixview.listener.MixShowListener;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;

/** A mixed splash shown as an interstitial: its show, failure and close go to the show's callback. */
final class SplashMixShowListener implements MixShowListener {
    private final InterstitialAdManager manager;
    private final CustomInterstitialAdapter adapter;
    private final InterstitialCallback callback;

    SplashMixShowListener(InterstitialAdManager manager, CustomInterstitialAdapter adapter, InterstitialCallback callback) {
        this.manager = manager;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onShow() {
        if (callback != null) callback.onInterstitialAdShow();
    }

    @Override
    public void onShowFailed(String errorCode, String errorMsg) {
        if (callback != null) callback.onInterstitialAdVideoError(errorCode, errorMsg);
    }

    @Override
    public void onClose() {
        if (callback != null) callback.onInterstitialAdClose();
    }
}
