package com.mbridge.msdk.foundation.entity;

/** A campaign's show: when, in which unit, which campaign (CampaignVideoListener records it; db.h counts it). */
public class f {
    private long time;
    private String unitId;
    private String campaignId;

    public void a(long time) {
        this.time = time;
    }

    public void b(String unitId) {
        this.unitId = unitId;
    }

    public void a(String campaignId) {
        this.campaignId = campaignId;
    }

    public long getTime() {
        return time;
    }

    public String getUnitId() {
        return unitId;
    }
}
