package com.brilano.sdk.core.api;

import java.util.ArrayList;
import java.util.List;

/** Placements the app marks as sharing their ads (SdkCore.addPlacementConfig). */
public class ATSharedPlacementConfig {
    private final List<String> placementIds;

    public ATSharedPlacementConfig(List<String> placementIds) {
        this.placementIds = placementIds == null ? new ArrayList<String>() : placementIds;
    }

    public List<String> getPlacementIds() {
        return placementIds;
    }
}
