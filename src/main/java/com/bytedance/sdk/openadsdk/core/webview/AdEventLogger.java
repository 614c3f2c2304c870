package com.bytedance.sdk.openadsdk.core.webview;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.EventReporter;

import org.json.JSONObject;

/**
 * A render failure of an ad's template (AdWebViewCallback): the label, with the code, message and slot as the
 * extra, under the tag the callback holds (the one its success report goes under). The keys are this class's own
 * plain names (the tree holds none).
 */
final class AdEventLogger {

    static void logEvent(String label, int code, String message, String tag, String slotId, AdModel ad) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("code", code);
            extra.putOpt("msg", message);
            extra.putOpt("slot_id", slotId);
        } catch (Exception ignored) {
        }
        EventReporter.reportStringJson(ad, tag, label, extra);
    }
}
