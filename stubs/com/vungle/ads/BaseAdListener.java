/*
 * STAND-IN for Vungle (Liftoff Monetize) BaseAdListener: the network is not rebuilt. A load answers loaded, a
 * play answers started, seen and ended, a rewarded play grants its reward. Members the mediation
 * layer calls only.
 */
package com.vungle.ads;

public interface BaseAdListener {
    void onAdLoaded(BaseAd ad);

    void onAdStart(BaseAd ad);

    void onAdImpression(BaseAd ad);

    void onAdEnd(BaseAd ad);

    void onAdClicked(BaseAd ad);

    void onAdLeftApplication(BaseAd ad);

    void onAdFailedToLoad(BaseAd ad, VungleError error);

    void onAdFailedToPlay(BaseAd ad, VungleError error);
}
