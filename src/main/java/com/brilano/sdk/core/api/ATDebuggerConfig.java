package com.brilano.sdk.core.api;

import org.json.JSONObject;

import java.util.Map;

/**
 * The debug values the app hands to SdkCore.setDebugger; on a debugger device the SDK's ad
 * requests carry them (AdInfoRequest).
 */
public class ATDebuggerConfig {
    private final Map<String, Object> values;

    public ATDebuggerConfig(Map<String, Object> values) {
        this.values = values;
    }

    public void fillRequestParam(JSONObject params) {
        if (values == null || params == null) {
            return;
        }
        try {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception ignored) {
        }
    }
}
