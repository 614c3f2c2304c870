package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.EventReporter;

import org.json.JSONObject;

/**
 * The status log of a deep link opening (DeepLinkLauncher): 1 when it starts, a negative status for each way it fails.
 * The label and the status key are this class's own plain names (the tree holds none).
 */
public final class AdEventLogger {

    public static void log(AdModel ad, String tag, int status, JSONObject extra) {
        JSONObject data = new JSONObject();
        try {
            data.put("status", status);
            data.putOpt("extra", extra);
        } catch (Exception ignored) {
        }
        EventReporter.reportStringJson(ad, tag, "deep_link_status", data);
    }
}
