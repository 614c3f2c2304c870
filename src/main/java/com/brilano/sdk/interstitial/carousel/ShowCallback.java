package com.brilano.sdk.interstitial.carousel;

import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialEventListener;

/** The adapter's own show events (a network's interstitial shown by its adapter), handed to the show's callback. */
final class ShowCallback implements CustomInterstitialEventListener {
    private final InterstitialCallback callback;

    ShowCallback(InterstitialCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onInterstitialAdShow() {
        callback.onInterstitialAdShow();
    }

    @Override
    public void onInterstitialAdClose() {
        callback.onInterstitialAdClose();
    }

    @Override
    public void onInterstitialAdClicked() {
        callback.onInterstitialAdClicked();
    }

    @Override
    public void onInterstitialAdVideoStart() {
        callback.onInterstitialAdVideoStart();
    }

    @Override
    public void onInterstitialAdVideoEnd() {
        callback.onInterstitialAdVideoEnd();
    }

    @Override
    public void onInterstitialAdVideoError(String errorCode, String errorMsg) {
        callback.onInterstitialAdVideoError(errorCode, errorMsg);
    }
}
