// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.interstitial, not served): an interstitial load's answer.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialAd interstitialAd);

    void onAdFailedToLoad(AdRequestError adRequestError);
}
