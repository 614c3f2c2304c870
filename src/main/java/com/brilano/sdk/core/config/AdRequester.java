package com.brilano.sdk.core.config;

import android.content.Context;

import com.brilano.sdk.core.common.config2.AdRequestSource;
import com.brilano.sdk.core.common.request.AdInfoRequest;

/**
 * Sends AdLoader3's placement strategy requests: each load is one AdInfoRequest (the strategy
 * request built from an AdRequestSource, which nothing else started) answered to the loader's
 * LoadListener.
 */
final class AdRequester {
    private final AdLoader3 loader;

    AdRequester(AdLoader3 loader) {
        this.loader = loader;
    }

    /** A load nobody waits on (a refresh in the background). */
    void loadAd(Context context, AdRequestSource request) {
        loadAd(context, request, null);
    }

    void loadAd(Context context, AdRequestSource request, LoadListener listener) {
        new AdInfoRequest(context, request).load(0, listener);
    }
}
