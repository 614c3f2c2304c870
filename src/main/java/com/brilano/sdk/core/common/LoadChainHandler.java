package com.brilano.sdk.core.common;

import android.content.Context;

import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.pipeline.chain.LoadContext;
import com.brilano.sdk.core.config.PlacementConfig;

/**
 * End of the load pipeline: once every step has passed, the placement's manager runs the load
 * with the values this handler was made with (performLoadFor, which nothing else calls).
 */
public final class LoadChainHandler {
    private final PlacementAdManager manager;
    private final AdLoadParams request;
    private final Context context;
    private final String placementId;
    private final String requestId;
    private final PlacementConfig config;
    private final AdRequestPayload placement;

    public LoadChainHandler(PlacementAdManager manager, AdLoadParams request, Context context, String placementId,
                            String requestId, PlacementConfig config, AdRequestPayload placement) {
        this.manager = manager;
        this.request = request;
        this.context = context;
        this.placementId = placementId;
        this.requestId = requestId;
        this.config = config;
        this.placement = placement;
    }

    public final void onChainDone(LoadContext loadContext) {
        PlacementAdManager.performLoadFor(this.manager, this.context, this.placementId, this.requestId, this.config,
                this.placement, this.request);
    }
}
