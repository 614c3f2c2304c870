/*
 * STAND-IN for AdMob's RewardedInterstitialAd (not served): the ad is not rebuilt; members that the code calls
 * only (its response info and ad unit, through FullScreenAd).
 */
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.FullScreenAd;

public class RewardedInterstitialAd extends FullScreenAd {
    public RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }
}
