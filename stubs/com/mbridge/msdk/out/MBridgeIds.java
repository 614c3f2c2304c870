/*
 * STAND-IN for the public API of Mintegral MBridgeIds: the placement and unit ids a listener hears.
 * Members the mediation layer and the SDK's handlers call only.
 */
package com.mbridge.msdk.out;

public class MBridgeIds {
    private final String placementId;
    private String unitId;

    public MBridgeIds() {
        this("", "");
    }

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    private String bidToken = "";

    public void setBidToken(String bidToken) {
        this.bidToken = bidToken;
    }
}
