package com.brilano.sdk.core.params;

import org.json.JSONObject;

/**
 * The per-placement parameters AdInfoRequest sends with a placement's strategy request. Nothing in
 * the tree sets any (no setter is called anywhere), so a placement has none and the request
 * leaves the field out.
 */
public final class PlacementParams {
    private static final PlacementParams INSTANCE = new PlacementParams();

    private PlacementParams() {
    }

    public static PlacementParams getInstance() {
        return INSTANCE;
    }

    public JSONObject getParams(String placementId) {
        return null;
    }
}
