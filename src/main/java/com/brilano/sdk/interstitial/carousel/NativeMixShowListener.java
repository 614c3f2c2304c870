package com.brilano.sdk.interstitial.carousel;

import android.util.Log;

import com.brilano.sdk.core.common.mixview.listener.MixShowListener;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;

/**
 * A native ad shown as an interstitial: its show and close reach the show's callback through the
 * view's NativeAdListenerBase; this one only logs a failed show.
 */
final class NativeMixShowListener implements MixShowListener {
    private final InterstitialAdManager manager;
    private final CustomInterstitialAdapter adapter;

    NativeMixShowListener(InterstitialAdManager manager, CustomInterstitialAdapter adapter) {
        this.manager = manager;
        this.adapter = adapter;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onShowFailed(String errorCode, String errorMsg) {
        Log.e(InterstitialAdManager.TAG, InterstitialAdManager.getPlacementId(manager) + " " + adapter.getNetworkName() + " " + errorCode + " " + errorMsg);
    }

    @Override
    public void onClose() {
    }
}
