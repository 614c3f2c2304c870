/*
 * STAND-IN for Meta Audience Network RewardedVideoAd: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show completes its video (the reward). Members the
 * mediation layer calls only.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends BaseAd {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    /** Impression, video completed (the reward), then closed; false when nothing is loaded. */
    public boolean show() {
        if (!takeLoaded()) return false;
        if (listener != null) listener.onLoggingImpression(this);
        if (listener instanceof RewardedVideoAdListener) ((RewardedVideoAdListener) listener).onRewardedVideoCompleted();
        if (listener instanceof RewardedVideoAdListener) ((RewardedVideoAdListener) listener).onRewardedVideoClosed();
        return true;
    }
}
