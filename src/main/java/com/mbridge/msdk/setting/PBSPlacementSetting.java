package com.mbridge.msdk.setting;

import org.json.JSONObject;

/** The setting of one placement (unit): the session and cache keys its metrics carry. */
public class PBSPlacementSetting {
    private final String sessionKey;
    private final String cacheKey;

    public PBSPlacementSetting(JSONObject json) {
        this.sessionKey = json.optString("session_key");
        this.cacheKey = json.optString("cache_key");
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getCacheKey() {
        return cacheKey;
    }
}
