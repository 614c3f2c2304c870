// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.interstitial, not served): a loaded interstitial ad.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.FullScreenStandInAd;
import com.yandex.mobile.ads.common.ImpressionData;

public class InterstitialAd extends FullScreenStandInAd {
    private InterstitialAdEventListener listener;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected Events events() {
        final InterstitialAdEventListener l = listener;
        return l == null ? null : new Events() {
            @Override
            public void onAdShown() {
                l.onAdShown();
            }

            @Override
            public void onAdFailedToShow(AdError error) {
                l.onAdFailedToShow(error);
            }

            @Override
            public void onAdDismissed() {
                l.onAdDismissed();
            }

            @Override
            public void onAdImpression(ImpressionData data) {
                l.onAdImpression(data);
            }
        };
    }
}
