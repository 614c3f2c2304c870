package com.mbridge.msdk.interstitial.request;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.List;

/**
 * The old interstitial adapter's form of the format's response handler: the campaign unit an
 * answer carries, or the failure's code and message. The format asks for ads, not frames.
 */
public abstract class InterstitialRequestCallback extends InterstitialResponseHandler {
    private int adType;

    public abstract void onAdLoaded(CampaignUnit campaignUnit);

    public abstract void onAdError(int code, String errorMessage);

    /** The ad format the request is for (279 for this one). */
    public void setAdType(int adType) {
        this.adType = adType;
    }

    @Override
    public void onAdsLoaded(List<NetworkTrackEntry> list, CampaignUnit campaignUnit) {
        onAdLoaded(campaignUnit);
    }

    @Override
    public void onFramesLoaded(List<Frame> frames) {
    }

    @Override
    public void onRequestFailed(int code, String errorMsg) {
        onAdError(code, errorMsg);
    }
}
