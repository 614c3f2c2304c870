/*
 * STAND-IN for AppLovin MAX MaxNativeAd: the network is not rebuilt. A load answers loaded, a show answers
 * shown and then closed (hidden), a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
    private final long loadedAt = System.currentTimeMillis();

    /** A native ad of the stand-in stays fresh for an hour. */
    public boolean isExpired() {
        return System.currentTimeMillis() - loadedAt > 3600000L;
    }

    public String getTitle() {
        return "AppLovin ad";
    }
}
