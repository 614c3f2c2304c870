package com.mbridge.msdk.foundation.same.report;

import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;

/** Sends the SDK's small reports through the metrics manager. */
public class ReportHelper {
    /** Starts the metrics tracker at SDK start, so that reports made from now on are sent. */
    public static void init() {
        MetricsManager.getInstance().getTracker();
    }

    /** How a cached campaign image loaded: data state, message, drawable state and the data itself. */
    public static void reportBitmapLoad(String campaignId, int scene, int dataState, String message, int drawableState, String data) {
        MetricsData metrics = new MetricsData()
                .put("cid", campaignId)
                .put("scene", scene)
                .put("data_state", dataState)
                .put("reason", message)
                .put("result", drawableState)
                .put("data_length", data == null ? 0 : data.length());
        MetricsManager.getInstance().reportParams("bitmap_load", metrics);
    }
}
