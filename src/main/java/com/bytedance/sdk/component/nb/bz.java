package com.bytedance.sdk.component.nb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON object's text key by key.
 */
class bz {

    private final JSONObject json = new JSONObject();

    static bz nb() {
        return new bz();
    }

    bz nb(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    String feh() {
        return json.toString();
    }
}
