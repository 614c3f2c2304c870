package com.mbridge.msdk.foundation.entity;

/** One offer rule of the app setting: an ad type and the unit it names (the SDK preloads those units at start). */
public class ReportEntry {
    private final int adType;
    private final String unitId;

    public ReportEntry(int adType, String unitId) {
        this.adType = adType;
        this.unitId = unitId;
    }

    public int getAdType() {
        return adType;
    }

    public String getUnitId() {
        return unitId;
    }
}
