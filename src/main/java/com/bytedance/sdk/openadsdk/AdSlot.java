package com.bytedance.sdk.openadsdk;

/**
 * One ad slot an app asks ads for: its code id and its slot type (the load callbacks and their monitor records read
 * them).
 */
public class AdSlot {
    private final String codeId;
    private final int durationSlotType;

    public AdSlot(String codeId, int durationSlotType) {
        this.codeId = codeId;
        this.durationSlotType = durationSlotType;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getDurationSlotType() {
        return durationSlotType;
    }
}
