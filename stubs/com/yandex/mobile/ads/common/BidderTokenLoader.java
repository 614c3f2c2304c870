// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.common, not served): makes the bidder token a
// bid request carries. The ad service is not rebuilt: after the SDK's start a token is made from a
// counter; before it, none.
package com.yandex.mobile.ads.common;

import android.content.Context;

public class BidderTokenLoader {
    private static int tokenCount;

    public interface BidderTokenLoadListener {
        void onBidderTokenLoaded(String token);

        void onBidderTokenFailedToLoad(String error);
    }

    public static void loadBidderToken(Context context, BidderTokenLoadListener listener) {
        if (listener == null) {
            return;
        }
        if (MobileAds.isInitialized()) {
            listener.onBidderTokenLoaded("yandex-" + (++tokenCount));
        } else {
            listener.onBidderTokenFailedToLoad("SDK not started");
        }
    }
}
