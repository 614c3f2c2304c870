package com.brilano.sdk.core.common;

import com.brilano.sdk.core.api.ATSharedPlacementConfig;
import com.brilano.sdk.core.config.PlacementConfig;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The placements the app declared shared; SdkCore fills a shared placement's report fields from its strategy. */
public class SharedPlacementManager {
    private static final SharedPlacementManager INSTANCE = new SharedPlacementManager();
    private final Set<String> placementIds = new CopyOnWriteArraySet<>();

    public static SharedPlacementManager getInstance() {
        return INSTANCE;
    }

    public void addConfig(ATSharedPlacementConfig config) {
        if (config != null) {
            placementIds.addAll(config.getPlacementIds());
        }
    }

    public boolean isSharedPlacement(PlacementConfig config) {
        return config != null && config.getPlacementId() != null && placementIds.contains(config.getPlacementId());
    }
}
