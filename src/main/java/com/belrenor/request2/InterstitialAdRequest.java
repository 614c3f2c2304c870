package com.belrenor.request2;

import android.content.Context;

import com.belrenor.adinfo.AdRequestInfo;

/** The interstitial ad of a placement load (activation.AdLoadHandler). */
public final class InterstitialAdRequest extends BaseAdRequest {
    public InterstitialAdRequest(Context context, AdRequestInfo requestInfo, String placementIds, boolean serverEnv) {
        super(context, requestInfo, placementIds, serverEnv);
    }
}
