package com.mbridge.msdk.setting;

import org.json.JSONObject;

/** The revenue hosts of the remote setting: HTTP host, TCP host and TCP port. */
public class RequestSetting {
    private String hostUrl;
    private String pathUrl;
    private int timeoutMs;

    /** Null when the text is empty or not JSON. */
    public static RequestSetting parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            RequestSetting s = new RequestSetting();
            s.hostUrl = o.optString("host_url");
            s.pathUrl = o.optString("path_url");
            s.timeoutMs = o.optInt("timeout_ms");
            return s;
        } catch (Exception e) {
            return null;
        }
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }
}
