// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.appopenad, not served): a loaded app-open ad.
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.FullScreenStandInAd;
import com.yandex.mobile.ads.common.ImpressionData;

public class AppOpenAd extends FullScreenStandInAd {
    private AppOpenAdEventListener listener;

    public void setAdEventListener(AppOpenAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected Events events() {
        final AppOpenAdEventListener l = listener;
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
