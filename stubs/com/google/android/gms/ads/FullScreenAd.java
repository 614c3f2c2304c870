/*
 * STAND-IN for Google Mobile Ads (AdMob) full-screen ads (shared by InterstitialAd and RewardedAd): the network is not rebuilt. A load answers loaded,
 * a show answers shown and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.google.android.gms.ads;

import android.app.Activity;

/** What the stand-in's interstitial and rewarded ads share: a show is shown, seen, then dismissed. */
public abstract class FullScreenAd {
    protected FullScreenContentCallback contentCallback;
    protected OnPaidEventListener paidListener;
    protected final String adUnitId;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Shown, impression (with its paid event), then the reward (if any), then dismissed. */
    protected void present(Activity activity, Runnable reward) {
        FullScreenContentCallback cb = contentCallback;
        if (cb != null) cb.onAdShowedFullScreenContent();
        if (cb != null) cb.onAdImpression();
        if (paidListener != null) paidListener.onPaidEvent(new AdValue(AdValue.PrecisionType.ESTIMATED, 1000000L));
        if (reward != null) reward.run();
        if (cb != null) cb.onAdDismissedFullScreenContent();
    }
}
