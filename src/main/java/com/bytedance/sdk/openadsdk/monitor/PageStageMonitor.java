package com.bytedance.sdk.openadsdk.monitor;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.utils.AdUtils;

import org.json.JSONObject;

/**
 * The stages a landing page goes through (report.WebViewTracker: shown, shown again, finished, left), each recorded
 * as an event under the ad's event tag with the page's session id and the time. The label and keys are this class's
 * own (the tree holds none).
 */
public class PageStageMonitor {

    private static final PageStageMonitor INSTANCE = new PageStageMonitor();

    public static PageStageMonitor getInstance() {
        return INSTANCE;
    }

    public void record(String stage, AdModel ad, String sessionId) {
        if (ad == null) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put("stage", stage);
            extra.put("session_id", sessionId);
            extra.put("stage_time", System.currentTimeMillis());
        } catch (Exception ignored) {
        }
        EventReporter.reportStringJson(ad, AdUtils.getEventTag(ad), "page_stage", extra);
    }
}
