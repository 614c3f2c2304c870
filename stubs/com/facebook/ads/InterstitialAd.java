/*
 * STAND-IN for Meta Audience Network InterstitialAd: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show completes its video (the reward). Members the
 * mediation layer calls only.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /** Displayed, impression, then dismissed; false when nothing is loaded. */
    public boolean show() {
        if (!takeLoaded()) return false;
        if (listener instanceof InterstitialAdListener) ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
        if (listener != null) listener.onLoggingImpression(this);
        if (listener instanceof InterstitialAdListener) ((InterstitialAdListener) listener).onInterstitialDismissed(this);
        return true;
    }
}
