package com.belrenor.request2;

import android.content.Context;

import com.belrenor.adinfo.AdRequestInfo;

/** The native ad of a placement load (activation.AdLoadHandler). */
public final class NativeAdController extends BaseAdRequest {
    public NativeAdController(Context context, AdRequestInfo requestInfo, String placementIds, boolean serverEnv) {
        super(context, requestInfo, placementIds, serverEnv);
    }
}
