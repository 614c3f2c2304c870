package com.mbridge.msdk.reward.controller;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.reward.adapter.RewardAdapter;
import com.mbridge.msdk.reward.adapter.b;

import java.util.List;

/**
 * Hears a readied set of a reward controller: it becomes the adapter's showable set and the controller's load
 * reports played (a component set waits for its template, which ReportCallback hears).
 */
class ShowCallback implements b.m {
    private final RewardController controller;
    private final CampaignEx first;
    private final boolean hasCmpt;
    private final RewardAdapter adapter;

    ShowCallback(RewardController controller, CampaignEx first, boolean hasCmpt, RewardAdapter adapter, int nscpt) {
        this.controller = controller;
        this.first = first;
        this.hasCmpt = hasCmpt;
        this.adapter = adapter;
    }

    @Override
    public void a(String placementId, String unitId, String requestId, List<CampaignEx> campaigns) {
        if (adapter != null) {
            adapter.a(campaigns, false, true, true);
        }
        if (!hasCmpt) {
            ReportCallback.played(controller, first, campaigns);
        }
    }
}
