/*
 * STAND-IN for Meta Audience Network NativeAdBase: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show completes its video (the reward). Members the
 * mediation layer calls only.
 */
package com.facebook.ads;

/** A native ad: its texts; once loaded its media is ready too. */
public abstract class NativeAdBase extends BaseAd {
    protected NativeAdBase(String placementId) {
        super(placementId);
    }

    @Override
    protected void onLoaded() {
        if (listener instanceof NativeAdListener) ((NativeAdListener) listener).onMediaDownloaded(this);
    }

    public String getAdvertiserName() {
        return "Audience Network";
    }

    public String getAdHeadline() {
        return "Ad " + getPlacementId();
    }

    public String getAdBodyText() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Open";
    }
}
