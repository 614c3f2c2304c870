package com.mbridge.msdk.foundation.entity;

/** A unit queued for preloading: its placement, unit id and ad type (287 interstitial, 94 reward). */
public class QueueItem {
    private final String placementId;
    private final String unitId;
    private final int type;

    public QueueItem(String placementId, String unitId, int type) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.type = type;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUnitId() {
        return unitId;
    }
}
