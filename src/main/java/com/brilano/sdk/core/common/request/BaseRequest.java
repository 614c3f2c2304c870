package com.brilano.sdk.core.common.request;

import java.util.Map;

import org.json.JSONObject;

/**
 * Request helpers shared by the HttpLoader requests: AdInfoRequest nests the app's custom map
 * with it, in the form the other requests nest their stored params (each value as text, null
 * values left out).
 */
public final class BaseRequest {
    private BaseRequest() {
    }

    /** The map as a JSON object of texts, or null for a null or empty map. */
    public static JSONObject toJson(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    json.put(entry.getKey(), entry.getValue().toString());
                }
            }
        } catch (Exception ignored) {
        }
        return json;
    }
}
