package com.mbridge.msdk.foundation.same.report;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;

/** Reports one step of a campaign's resource handling (its start, its success or its failure message) under an event. */
public class ReportSender {
    public static void report(String event, CampaignEx campaign, String message, String unitId, String type) {
        MetricsData data = new MetricsData();
        data.put(StringDecoder.decode(2985), unitId);
        if (campaign != null) {
            data.put(StringDecoder.decode(2984), campaign.getId());
            data.put(StringDecoder.decode(2982), campaign.getRequestId());
        }
        data.put(StringDecoder.decode(1256), message);
        // The resource type's key is the project's own name: none is in the tree.
        data.put("type", type);
        MetricsManager.getInstance().reportParams(event, data);
    }
}
