package com.mbridge.msdk.setting;

import org.json.JSONObject;

/** The monitor report settings of the remote setting: hosts, port, retries and timeout. */
public class ReportSetting {
    private String imageUrl;
    private String landingUrl;
    private int statusCode;
    private int retryCount;
    private int timeoutSeconds;

    /** Null when the text is empty or not JSON. */
    public static ReportSetting parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            ReportSetting s = new ReportSetting();
            s.imageUrl = o.optString("image_url");
            s.landingUrl = o.optString("landing_url");
            s.statusCode = o.optInt("status_code");
            s.retryCount = o.optInt("retry_count");
            s.timeoutSeconds = o.optInt("timeout_seconds");
            return s;
        } catch (Exception e) {
            return null;
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }
}
