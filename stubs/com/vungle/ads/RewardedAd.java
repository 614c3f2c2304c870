/*
 * STAND-IN for Vungle (Liftoff Monetize) RewardedAd: the network is not rebuilt. A load answers loaded, a
 * play answers started, seen and ended, a rewarded play grants its reward. Members the mediation
 * layer calls only.
 */
package com.vungle.ads;

import android.content.Context;

public class RewardedAd extends BaseAd {
    public final AdConfig adConfig;

    public RewardedAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId);
        this.adConfig = adConfig;
    }

    public void play(Context context) {
        playOnce(true);
    }

    public void play() {
        playOnce(true);
    }
}
