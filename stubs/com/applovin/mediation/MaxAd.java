/*
 * STAND-IN for AppLovin MAX MaxAd: the network is not rebuilt. A load answers loaded, a show answers
 * shown and then closed (hidden), a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

/** A loaded MAX ad: its unit, format, the network that filled it and its revenue. */
public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final MaxNativeAd nativeAd;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.nativeAd = format == MaxAdFormat.NATIVE ? new MaxNativeAd() : null;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public double getRevenue() {
        return 0.001;
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    public String getPlacement() {
        return null;
    }

    public String getRevenuePrecision() {
        return "estimated";
    }

    public MaxNativeAd getNativeAd() {
        return nativeAd;
    }
}
