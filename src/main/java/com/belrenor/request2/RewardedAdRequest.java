package com.belrenor.request2;

import android.content.Context;

import com.belrenor.adinfo.AdRequestInfo;

/** The rewarded video ad of a placement load (activation.AdLoadHandler). */
public final class RewardedAdRequest extends BaseAdRequest {
    public RewardedAdRequest(Context context, AdRequestInfo requestInfo, String placementIds, boolean serverEnv) {
        super(context, requestInfo, placementIds, serverEnv);
    }
}
