package com.mbridge.msdk.reward.adapter;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;

import java.util.List;

/** Hears one reward or interstitial-video unit's load: the campaigns as they come, the end of the load, or its failure. */
public interface RewardAdapterListener {
    void onCampaignsLoaded(List<CampaignEx> campaigns, ReportMetrics metrics);

    void onLoadCompleted(List<CampaignEx> campaigns, AdError2 error, ReportMetrics metrics);

    void onLoadFailed(String msg, ReportMetrics metrics);
}
