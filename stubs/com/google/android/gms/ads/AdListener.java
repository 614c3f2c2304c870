/*
 * STAND-IN for Google Mobile Ads (AdMob) AdListener: the network is not rebuilt. A load answers loaded,
 * a show answers shown and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdSwipeGestureClicked() {
    }
}
