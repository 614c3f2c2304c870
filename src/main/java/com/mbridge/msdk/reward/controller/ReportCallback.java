package com.mbridge.msdk.reward.controller;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.reward.adapter.RewardAdapter;
import com.mbridge.msdk.reward.adapter.b;

import java.util.List;

/** Hears a component set's readied template: the controller's load reports played. */
class ReportCallback implements b.l {
    private final RewardController controller;
    private final CampaignEx first;
    private final List<CampaignEx> campaigns;

    ReportCallback(RewardController controller, CampaignEx first, List<CampaignEx> campaigns, RewardAdapter adapter,
                   boolean hasCmpt, int nscpt) {
        this.controller = controller;
        this.first = first;
        this.campaigns = campaigns;
    }

    @Override
    public void a(String placementId, String unitId, String requestId) {
        played(controller, first, campaigns);
    }

    /** The set is the load's answer: pending for the reports, played for the listener (under the load's session). */
    static void played(RewardController controller, CampaignEx first, List<CampaignEx> campaigns) {
        RewardController.ListenerHolder holder = controller.getListenerHolder();
        if (holder == null) {
            return;
        }
        controller.setPendingCampaigns(campaigns);
        ReportMetrics metrics = MetricsManager.getInstance().getSessions().get(first.getLocalRequestId());
        holder.notifyPlayed(controller.getPlacementId(), controller.getAdapterKey2(), metrics);
    }
}
