package com.belrenor.request2;

import android.content.Context;

import com.belrenor.adinfo.AdRequestInfo;

/** The feed ad of a placement load (activation.AdLoadHandler). */
public final class FeedAdRequest extends BaseAdRequest {
    public FeedAdRequest(Context context, AdRequestInfo requestInfo, String placementIds, boolean serverEnv) {
        super(context, requestInfo, placementIds, serverEnv);
    }
}
