package com.mbridge.msdk.foundation.same.report;

import android.content.Context;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;

/**
 * Sends the MRAID and OM measurement events of a campaign (its request id, notice id, campaign
 * id, unit and a detail) through the metrics manager, under the same keys the campaign metrics use.
 */
public class MraidReporter {
    private final Context context;

    public MraidReporter(Context context) {
        this.context = context;
    }

    /** Brings the metrics tracker up to date with the current setting (its common properties). */
    public void report() {
        MetricsManager.getInstance().getTracker();
    }

    /** An OM measurement failure of a campaign, with its message. */
    public void report(String requestId, String requestIdNotice, String campaignId, String unitId, String message) {
        send("omid_error", requestId, requestIdNotice, campaignId, unitId, null, message, false);
    }

    /** An MRAID event of a campaign on a unit. */
    public void a(String requestId, String requestIdNotice, String campaignId, String unitId, String value, boolean isBid) {
        send("mraid_event", requestId, requestIdNotice, campaignId, unitId, null, value, isBid);
    }

    /** The MRAID events cached for a campaign, sent with the url that was clicked. */
    public void reportMraidEvent(String requestId, String requestIdNotice, String campaignId, String url, String events, boolean isBid) {
        send("mraid_click", requestId, requestIdNotice, campaignId, null, url, events, isBid);
    }

    /** One typed event of a campaign. */
    public void reportEvent(String requestId, String requestIdNotice, String campaignId, String type, String value, boolean isBid) {
        send("mraid_" + type, requestId, requestIdNotice, campaignId, null, null, value, isBid);
    }

    private void send(String type, String requestId, String requestIdNotice, String campaignId, String unitId,
                      String url, String value, boolean isBid) {
        MetricsData data = new MetricsData()
                .put(StringDecoder.decode(2982), requestId)
                .put(StringDecoder.decode(2983), requestIdNotice)
                .put(StringDecoder.decode(2984), campaignId)
                .put(StringDecoder.decode(2986), isBid ? 1 : 0)
                .put(StringDecoder.decode(1256), value);
        if (unitId != null) {
            data.put(StringDecoder.decode(2985), unitId);
        }
        if (url != null) {
            data.put(StringDecoder.decode(97), url);
        }
        MetricsManager.getInstance().reportParams(type, data);
    }
}
