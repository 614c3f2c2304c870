package com.mbridge.msdk.foundation.same.report;

import android.content.Context;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;

/**
 * The show and resource reports of a unit, sent through the metrics manager: a failed show with
 * its message, a shown campaign with its state (JSON), and the outcome of a resource download
 * (status 1 done, 2 failed).
 */
public class j {
    /** A campaign's show failed with a message. */
    public static void a(Context context, CampaignEx campaign, String unitId, String message) {
        MetricsManager.getInstance().reportParams("show_failed", campaignData(campaign, unitId).put(StringDecoder.decode(1256), message));
    }

    /** A campaign was shown; state is the JSON of what the show ran with. */
    public static void b(Context context, CampaignEx campaign, String unitId, String state) {
        MetricsManager.getInstance().reportParams("show_state", campaignData(campaign, unitId).put(StringDecoder.decode(1256), state));
    }

    /** A unit's resource download ended: status 1 done, 2 failed (with the error). */
    public static void a(Context context, String url, String unitId, int status, String error) {
        MetricsData data = new MetricsData()
                .put(StringDecoder.decode(2985), unitId)
                .put(StringDecoder.decode(97), url)
                .put(StringDecoder.decode(185), status)
                .put(StringDecoder.decode(1256), error);
        MetricsManager.getInstance().reportParams("resource_download", data);
    }

    private static MetricsData campaignData(CampaignEx campaign, String unitId) {
        MetricsData data = new MetricsData().put(StringDecoder.decode(2985), unitId);
        if (campaign != null) {
            data.put(StringDecoder.decode(2982), campaign.getRequestId())
                    .put(StringDecoder.decode(2983), campaign.getRequestIdNotice())
                    .put(StringDecoder.decode(2984), campaign.getId())
                    .put(StringDecoder.decode(2986), campaign.isBidCampaign() ? 1 : 0);
        }
        return data;
    }
}
