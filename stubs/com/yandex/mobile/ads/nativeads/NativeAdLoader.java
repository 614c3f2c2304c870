// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.nativeads, not served): loads native ads.
// The ad service is not rebuilt: a request with an ad unit id answers loaded, one without fails.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestError;

public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        if (listener == null) {
            return;
        }
        String adUnitId = configuration != null ? configuration.getAdUnitId() : null;
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onAdFailedToLoad(new AdRequestError(AdRequestError.INVALID_REQUEST, "no ad unit id"));
        } else {
            listener.onAdLoaded(new NativeAd());
        }
    }
}
