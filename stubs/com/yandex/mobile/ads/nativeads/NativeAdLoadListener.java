// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.nativeads, not served): a native load's answer.
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.AdRequestError;

public interface NativeAdLoadListener {
    void onAdLoaded(NativeAd nativeAd);

    void onAdFailedToLoad(AdRequestError error);
}
