package com.mbridge.msdk.foundation.same.report;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.n;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;

/**
 * Sends a campaign event report (entity n) through the metrics manager, under its event key and
 * the keys the campaign metrics use (as j does).
 */
public class g {
    /** An event of a unit's campaign. */
    public static void b(n event, Context context, String unitId) {
        send(event, unitId, null);
    }

    /** An event of a unit's campaign, with the campaign (its bid flag). */
    public static void b(n event, String unitId, CampaignEx campaign) {
        send(event, unitId, campaign);
    }

    /** A campaign's MRAID event; an event with no key of its own goes as "mraid_show". */
    public static void d(n event, Context context, String unitId) {
        send(event, unitId, null);
    }

    private static void send(n event, String unitId, CampaignEx campaign) {
        if (event == null) {
            return;
        }
        MetricsData data = new MetricsData()
                .put(StringDecoder.decode(2985), unitId)
                .put(StringDecoder.decode(2982), event.getRequestId())
                .put(StringDecoder.decode(2983), event.getRequestIdNotice())
                .put(StringDecoder.decode(2984), event.getCampaignId())
                .put(StringDecoder.decode(2989), event.getNetworkType())
                .put(StringDecoder.decode(47778), event.getResult())
                .put(StringDecoder.decode(1256), event.getMessage())
                // "mraid", "duration" and "extra": the tree names no key for these fields (new values).
                .put("mraid", event.getMraidType())
                .put("duration", event.getDuration())
                .put("extra", event.getExtra());
        if (campaign != null) {
            data.put(StringDecoder.decode(2986), campaign.isBidCampaign() ? 1 : 0);
        }
        // "mraid_show": the event name of a keyless report (new value, as j's names).
        MetricsManager.getInstance().reportParams(TextUtils.isEmpty(event.getKey()) ? "mraid_show" : event.getKey(), data);
    }
}
