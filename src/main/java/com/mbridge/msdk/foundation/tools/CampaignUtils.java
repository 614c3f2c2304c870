package com.mbridge.msdk.foundation.tools;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.ReportParams;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;

import java.util.List;

/** Campaign report helpers of the native format. */
public class CampaignUtils {
    /**
     * Reports the shown campaigns through their metrics session under the impression event the SDK's impression
     * reports use (id 2981), with the report's mode (its key "mode" is the project's own name).
     */
    public static void saveCampaigns(List<CampaignEx> campaigns, ReportParams params) {
        if (campaigns == null || campaigns.isEmpty()) {
            return;
        }
        MetricsData data = new MetricsData();
        data.put("mode", params == null ? 0 : params.getMode());
        MetricsManager.getInstance().reportCampaigns(StringDecoder.decode(2981), campaigns, data);
    }
}
