package com.kwai.network.core;

import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;

/**
 * What an interstitial show reads from its loaded ad (InterstitialAdWrapper wraps an
 * InterstitialAdContext): its state, ids, request, play resource and listener.
 */
public interface TaskResult {
    boolean isReady();

    boolean hasDelegate();

    void markShown();

    long getCreativeId();

    KwaiInterstitialAdRequest getRequest();

    KNAdInfo getAdInfo();

    String getTrackId();

    AdState getResource();

    IKwaiInterstitialAdListener getListener();
}
