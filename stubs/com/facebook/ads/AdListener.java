/*
 * STAND-IN for Meta Audience Network AdListener: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show completes its video (the reward). Members the
 * mediation layer calls only.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
