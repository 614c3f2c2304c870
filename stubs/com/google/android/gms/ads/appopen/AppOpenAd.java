/*
 * STAND-IN for AdMob's AppOpenAd (not served): the ad is not rebuilt; members that the code calls only
 * (its response info and ad unit, through FullScreenAd).
 */
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
    public AppOpenAd(String adUnitId) {
        super(adUnitId);
    }
}
