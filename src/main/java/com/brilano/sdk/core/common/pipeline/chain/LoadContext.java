package com.brilano.sdk.core.common.pipeline.chain;

import android.content.Context;

import com.brilano.sdk.core.common.LoadChainHandler;
import com.brilano.sdk.core.config.PlacementConfig;

/**
 * What the pipeline's steps see of one load: the context, the placement and its settings, and
 * the handler that gets the load after the last step.
 */
public final class LoadContext {
    private final Context context;
    private final String placementId;
    private final PlacementConfig config;
    private final LoadChainHandler handler;

    public LoadContext(Context context, String placementId, PlacementConfig config, LoadChainHandler handler) {
        this.context = context;
        this.placementId = placementId;
        this.config = config;
        this.handler = handler;
    }

    public final LoadChainHandler getHandler() {
        return this.handler;
    }
}
