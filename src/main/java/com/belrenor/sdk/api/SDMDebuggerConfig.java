package com.belrenor.sdk.api;

import org.json.JSONObject;

import java.util.Map;

/** The debugger device's id and the request fields that it adds to each ad request. */
public final class SDMDebuggerConfig {
    private final String deviceId;
    private final Map<String, Object> requestParams;

    public SDMDebuggerConfig(String deviceId, Map<String, Object> requestParams) {
        this.deviceId = deviceId;
        this.requestParams = requestParams;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void fillRequestParam(JSONObject json) {
        if (requestParams == null) return;
        try {
            for (Map.Entry<String, Object> entry : requestParams.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception ignored) {
        }
    }
}
