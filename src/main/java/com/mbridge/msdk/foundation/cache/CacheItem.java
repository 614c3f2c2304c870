package com.mbridge.msdk.foundation.cache;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.concurrent.CopyOnWriteArrayList;

/** One campaign set kept in a unit's candidate cache: its id, price, when it was stored and how often it was used. */
public class CacheItem {
    private final String unitId;
    private final String campaignId;
    private final double price;
    private final long createTime;
    private int useCount;
    private final CopyOnWriteArrayList<CampaignEx> campaigns;

    public CacheItem(String unitId, String campaignId, double price, long createTime, CopyOnWriteArrayList<CampaignEx> campaigns) {
        this.unitId = unitId;
        this.campaignId = campaignId;
        this.price = price;
        this.createTime = createTime;
        this.campaigns = campaigns;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public double getPrice() {
        return price;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getUseCount() {
        return useCount;
    }

    void use() {
        useCount++;
    }

    public CopyOnWriteArrayList<CampaignEx> getCampaigns() {
        return campaigns;
    }
}
