package com.mbridge.msdk.foundation.tools;

import org.json.JSONObject;

/**
 * The SDK's remote switches and limits, read by key (or by key within a scope) with the caller's
 * default. Nothing in the SDK hands it remote values yet, so every read gives its default.
 */
public class SettingStore {
    private static final SettingStore INSTANCE = new SettingStore();
    private final JSONObject values = new JSONObject();

    public static SettingStore getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int defaultValue) {
        return values.optInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return values.optBoolean(key, defaultValue);
    }

    public int getScopedInt(String scope, String key, int defaultValue) {
        JSONObject scoped = values.optJSONObject(scope);
        return scoped == null ? defaultValue : scoped.optInt(key, defaultValue);
    }
}
