/*
 * Exposes an InterstitialAdContext through the TaskResult interface, reading each value from the
 * wrapped context on every call. Every accessor tolerates a null context: flags are false, the
 * creative id is 0 and object values are null, so callers can query a wrapper built around
 * nothing. markShown is the only method that writes, setting the context's isReady field.
 */
package com.kwai.network.core;

import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;

/**
 * 广告包装器
 */
public final class InterstitialAdWrapper implements TaskResult {
    public final InterstitialAdContext delegate;

    public InterstitialAdWrapper(InterstitialAdContext interstitialAdContext) {
        this.delegate = interstitialAdContext;
    }

    @Override
    public boolean isReady() {
        InterstitialAdContext interstitialAdContext = this.delegate;
        return interstitialAdContext != null && interstitialAdContext.isLoaded;
    }

    @Override
    public boolean hasDelegate() {
        return delegate != null;
    }

    @Override
    public void markShown() {
        InterstitialAdContext interstitialAdContext = this.delegate;
        if (interstitialAdContext != null) {
            interstitialAdContext.isReady = true;
        }
    }

    @Override
    public long getCreativeId() {
        InterstitialAdContext interstitialAdContext = this.delegate;
        if (interstitialAdContext != null) {
            KNAdInfo adInfo = interstitialAdContext.adInfo;
            if (adInfo != null) {
                return adInfo.creativeId;
            }
        }
        return 0L;
    }

    @Override
    public KwaiInterstitialAdRequest getRequest() {
        InterstitialAdContext interstitialAdContext = this.delegate;
        return interstitialAdContext != null ? interstitialAdContext.adRequest : null;
    }

    @Override
    public KNAdInfo getAdInfo() {
        InterstitialAdContext interstitialAdContext = this.delegate;
        return interstitialAdContext != null ? interstitialAdContext.adInfo : null;
    }

    @Override
    public String getTrackId() {
        InterstitialAdContext interstitialAdContext = this.delegate;
        return interstitialAdContext != null ? interstitialAdContext.requestKey : null;
    }

    @Override
    public AdState getResource() {
        InterstitialAdContext interstitialAdContext = this.delegate;
        return interstitialAdContext != null ? interstitialAdContext.getPackHelper() : null;
    }

    @Override
    public IKwaiInterstitialAdListener getListener() {
        InterstitialAdContext interstitialAdContext = this.delegate;
        return (interstitialAdContext == null || interstitialAdContext.adConfig == null)
               ? null : interstitialAdContext.adConfig.getInterstitialAdListener();
    }
}
