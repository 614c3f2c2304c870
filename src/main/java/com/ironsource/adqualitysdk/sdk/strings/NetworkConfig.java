package com.ironsource.adqualitysdk.sdk.strings;

import org.json.JSONArray;
import org.json.JSONObject;

/** One network's settings: whether it is off, for everyone or for some app keys. */
public final class NetworkConfig {
    private final JSONObject json;

    public NetworkConfig(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    public boolean isDisabledFor(String appKey) {
        if (json.optBoolean("disabled", false)) {
            return true;
        }
        JSONArray keys = json.optJSONArray("disabledAppKeys");
        for (int i = 0; keys != null && i < keys.length(); i++) {
            if (keys.optString(i).equals(appKey)) {
                return true;
            }
        }
        return false;
    }
}
