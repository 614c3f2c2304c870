/*
 * STAND-IN for Vungle (Liftoff Monetize) InterstitialAd: the network is not rebuilt. A load answers loaded, a
 * play answers started, seen and ended, a rewarded play grants its reward. Members the mediation
 * layer calls only.
 */
package com.vungle.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd {
    public final AdConfig adConfig;

    public InterstitialAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId);
        this.adConfig = adConfig;
    }

    public void play(Context context) {
        playOnce(false);
    }

    public void play() {
        playOnce(false);
    }
}
