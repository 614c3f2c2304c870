package com.bytedance.sdk.openadsdk;

import java.util.Map;

/**
 * One ad slot an app asks ads for: its code id, its slot type, the bid markup of a bidding load (empty for a plain
 * one), the request's extra values, and the scene a preload runs in.
 */
public class AdSlot {
    private final String codeId;
    private final int durationSlotType;
    private final String bidAdm;
    private final Map<String, Object> requestExtraMap;
    private int cacheScene;

    public AdSlot(String codeId, int durationSlotType) {
        this(codeId, durationSlotType, null, null);
    }

    public AdSlot(String codeId, int durationSlotType, String bidAdm, Map<String, Object> requestExtraMap) {
        this.codeId = codeId;
        this.durationSlotType = durationSlotType;
        this.bidAdm = bidAdm;
        this.requestExtraMap = requestExtraMap;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getDurationSlotType() {
        return durationSlotType;
    }

    public String getBidAdm() {
        return bidAdm;
    }

    public Map<String, Object> getRequestExtraMap() {
        return requestExtraMap;
    }

    public void setCacheScene(int cacheScene) {
        this.cacheScene = cacheScene;
    }
}
