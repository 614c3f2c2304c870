package com.fyber.inneractive.sdk.player;

import com.fyber.inneractive.sdk.config.AdUnitConfigs;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.flow.AdFlowContext;
import com.fyber.inneractive.sdk.flow.x;
import com.fyber.inneractive.sdk.player.cache.DiskCache;
import com.fyber.inneractive.sdk.response.AdResponse3;

import java.io.File;

/**
 * Creates the flow managers of one ad's video flow: each plays the loaded answer (n) with the unit
 * config its answer was parsed with, the request and the config selected for it; they share the
 * media cache in the app's cache folder.
 */
public final class AcSignalProvider {
    public final AdFlowContext context;
    public final AdResponse3 response;
    public final InneractiveAdRequest request;
    private DiskCache cache;

    public AcSignalProvider(AdFlowContext context) {
        this(context, null, null);
    }

    public AcSignalProvider(AdFlowContext context, AdResponse3 response, InneractiveAdRequest request) {
        this.context = context;
        this.response = response;
        this.request = request;
    }

    /** A flow for the answer; n refuses (IllegalArgumentException) an answer without a VAST model. */
    public AdFlow createFlow() {
        x adFlow = new x();
        adFlow.a = request;
        adFlow.b = response;
        adFlow.c = context.globalConfig;
        return new n(context.context, response, response == null ? null : AdUnitConfigs.get(response.adUnitId), request, adFlow,
                InneractiveAdManager.measurement);
    }

    public MediaLoader createMediaLoader() {
        if (cache == null) {
            cache = new DiskCache(new File(context.context.getCacheDir(), "ia_video_cache"), 1);
        }
        return new MediaLoader(cache);
    }
}
