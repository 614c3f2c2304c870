package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONObject;

import java.util.Map;

/**
 * The body of a settings request, made from its parameters.
 */
public final class SettingsParams {

    public static JSONObject toJson(Map<String, Object> params) {
        return params == null ? new JSONObject() : new JSONObject(params);
    }
}
