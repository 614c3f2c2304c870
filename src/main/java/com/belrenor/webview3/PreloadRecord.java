package com.belrenor.webview3;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One pending preload, kept by WebViewLoader.startPreload under placement + separator + request id
 * and read by MessageHandler as the resources arrive. The fields keep the names MessageHandler reads;
 * it hands them to CampaignStore.canShow in that order, the same check RewardAdLoader.canShowOfferList
 * makes (placement, show end, offer count, has preview, offer index), so: adType is the placement id,
 * resources the show-end flag, unitId the number of offers, splitLoad whether the first offer has a
 * preview to load, mode the offer index. pendingCampaigns starts as the offers still loading; a failed
 * resource takes its offers out of it.
 */
public final class PreloadRecord {
    public final String adType;
    public final boolean resources;
    public final int unitId;
    public final boolean splitLoad;
    public final int mode;
    public final CopyOnWriteArrayList campaigns;
    public final CopyOnWriteArrayList pendingCampaigns;

    public PreloadRecord(boolean cached, boolean loadedAll, int adType, int size, String planId, CopyOnWriteArrayList campaigns) {
        this.splitLoad = cached;
        this.resources = loadedAll;
        this.mode = adType;
        this.unitId = size;
        this.adType = planId;
        this.campaigns = campaigns;
        this.pendingCampaigns = campaigns == null ? null : new CopyOnWriteArrayList(campaigns);
    }
}
