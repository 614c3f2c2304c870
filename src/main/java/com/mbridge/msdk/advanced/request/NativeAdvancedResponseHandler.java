package com.mbridge.msdk.advanced.request;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.List;

/**
 * Reads the answer to a native advanced ad request: it is the package's first-commit answer handler BaseAdRequest (the
 * same base and job: status 1 with ads gives the unit, anything else a failure with the answer's code and message), which
 * hands the unit on with the request's load mode.
 */
public abstract class NativeAdvancedResponseHandler extends BaseAdRequest {
    private final int requestType;
    // The load key (bid token) and ad type of this request; nothing in the tree reads them back.
    private String loadKey;
    private int adType;

    public NativeAdvancedResponseHandler(int requestType) {
        this.requestType = requestType;
    }

    public abstract void onUnitLoaded(CampaignUnit unit, int loadMode);

    public abstract void onLoadFailed(int code, String message);

    public void setLoadKey(String loadKey) {
        this.loadKey = loadKey;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    @Override
    public void onAdsLoaded(List<NetworkTrackEntry> list, CampaignUnit campaignUnit) {
        onUnitLoaded(campaignUnit, requestType);
    }

    /** Frames are the splash's answer; a native advanced request asks for ads only. */
    @Override
    public void onFramesLoaded(List<Frame> list) {
    }

    @Override
    public void onFailure(int code, String message) {
        onLoadFailed(code, message);
    }
}
