package com.belrenor.request2;

import android.content.Context;

import com.belrenor.adinfo.AdRequestInfo;

/** The splash ad of a placement load (activation.AdLoadHandler). */
public final class SplashAdRequest extends BaseAdRequest {
    public SplashAdRequest(Context context, AdRequestInfo requestInfo, String placementIds, boolean serverEnv) {
        super(context, requestInfo, placementIds, serverEnv);
    }
}
