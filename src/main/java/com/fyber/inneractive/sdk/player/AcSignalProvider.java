package com.fyber.inneractive.sdk.player;

import com.fyber.inneractive.sdk.flow.AdFlowContext;
import com.fyber.inneractive.sdk.player.cache.DiskCache;

import java.io.File;

/** Creates the flow managers of one ad's video flow; they share the media cache in the app's cache folder. */
public final class AcSignalProvider {
    public final AdFlowContext context;
    private DiskCache cache;

    public AcSignalProvider(AdFlowContext context) {
        this.context = context;
    }

    public AdFlow createFlow() {
        return new VideoAdFlow(context, createMediaLoader());
    }

    public MediaLoader createMediaLoader() {
        if (cache == null) {
            cache = new DiskCache(new File(context.context.getCacheDir(), "ia_video_cache"), 1);
        }
        return new MediaLoader(cache);
    }
}
