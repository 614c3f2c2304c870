// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.nativeads, not served): a native ad's events.
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.ImpressionData;

public interface NativeAdEventListener {
    void onAdClicked();

    void onImpression(ImpressionData impressionData);
}
