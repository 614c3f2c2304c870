package com.brilano.sdk.interstitial.carousel;

import com.SigL360;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.control.AdInfoFactory;
import com.brilano.sdk.interstitial.api.ATInterstitialListener;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialEventListener;

/**
 * One shown interstitial's events, handed on to the placement's listener with the ad's info. The
 * show's carousel (the manager's pending one) hears the show, to rotate from this ad, and the close.
 */
final class InterstitialCallback implements CustomInterstitialEventListener {
    private final CustomInterstitialAdapter adapter;
    private final ATInterstitialListener listener;
    private final InterstitialCarousel carousel;

    InterstitialCallback(CustomInterstitialAdapter adapter, ATInterstitialListener listener, InterstitialCarousel carousel) {
        this.adapter = adapter;
        this.listener = listener;
        this.carousel = carousel;
    }

    @Override
    public void onInterstitialAdShow() {
        if (carousel != null) {
            carousel.registerListener(adapter, this);
            carousel.loadAdapter(adapter);
        }
        if (listener != null) listener.onInterstitialAdShow(AdInfoFactory.create(adapter));
    }

    @Override
    public void onInterstitialAdClose() {
        if (carousel != null) carousel.onAdClosed(adapter);
        if (listener != null) listener.onInterstitialAdClose(AdInfoFactory.create(adapter));
    }

    @Override
    public void onInterstitialAdClicked() {
        if (listener != null) listener.onInterstitialAdClicked(AdInfoFactory.create(adapter));
    }

    @Override
    public void onInterstitialAdVideoStart() {
        if (listener != null) listener.onInterstitialAdVideoStart(AdInfoFactory.create(adapter));
    }

    @Override
    public void onInterstitialAdVideoEnd() {
        if (listener != null) listener.onInterstitialAdVideoEnd(AdInfoFactory.create(adapter));
    }

    /** Under the show-failure code the rewarded manager gives its video errors, with the network's code and message. */
    @Override
    public void onInterstitialAdVideoError(String errorCode, String errorMsg) {
        if (listener != null) listener.onInterstitialAdVideoError(ErrorCode.getErrorCode(SigL360.d(6394), errorCode, errorMsg));
    }

    /** The interstitial listener has no deep-link event: nothing to hand on. */
    public void onDeeplinkCallback(boolean success) {
    }
}
