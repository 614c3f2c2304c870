package com.bytedance.sdk.openadsdk.utils;

import com.bytedance.sdk.openadsdk.report2.ReportManager;

import org.json.JSONObject;

/**
 * Reports how a settings request ended. The report types and the url key are this helper's own names (none stands in
 * the tree).
 */
public final class SettingsReportUtils {

    public static void onLoaded() {
        ReportManager.getInstance().reportJson("settings_loaded", new JSONObject());
    }

    /** The failed request's address (null when the client had not built it yet). */
    public static void onFailed(String url) {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url == null ? "" : url);
        } catch (Exception ignored) {
        }
        ReportManager.getInstance().reportJson("settings_failed", json);
    }
}
