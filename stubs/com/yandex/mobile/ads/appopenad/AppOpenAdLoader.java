// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.appopenad, not served): loads app-open ads.
// The ad service is not rebuilt: a request with an ad unit id answers loaded, one without fails.
package com.yandex.mobile.ads.appopenad;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class AppOpenAdLoader {
    private AppOpenAdLoadListener listener;

    public AppOpenAdLoader(Context context) {
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        if (listener == null) {
            return;
        }
        String adUnitId = configuration != null ? configuration.getAdUnitId() : null;
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onAdFailedToLoad(new AdRequestError(AdRequestError.INVALID_REQUEST, "no ad unit id"));
        } else {
            listener.onAdLoaded(new AppOpenAd());
        }
    }
}
