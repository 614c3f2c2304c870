package com.brilano.sdk.core.floor;

import com.brilano.sdk.core.config.PlacementConfig;
import com.brilano.sdk.core.config.PriceFloorSetting;
import com.brilano.sdk.core.floor.model.ReferencePrice;

/**
 * The reference prices of placements, which the floor filter cuts the low-priced tail against.
 * Nothing in the tree records one, so no placement has a reference price (the filter keeps all).
 */
public final class FloorPriceManager {
    private static final FloorPriceManager INSTANCE = new FloorPriceManager();

    private FloorPriceManager() {
    }

    public static FloorPriceManager getInstance() {
        return INSTANCE;
    }

    public ReferencePrice findReferencePrice(String placementId, PlacementConfig config, PriceFloorSetting setting) {
        return null;
    }
}
