package com.mbridge.msdk.setting;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A native advanced unit's load setting, read from the unit's stored setting: how often a load is retried, whether a
 * cached campaign is served at once (mode 1), the load timeouts (seconds) and how long a cached campaign stays fresh.
 * Its keys are the project's own names (none is in the tree).
 */
public class SettingConfig2 {
    private final JSONObject json;

    public SettingConfig2(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    public int getRetryLimit() {
        return json.optInt("retry_limit", 1);
    }

    public int getCacheReuseMode() {
        return json.optInt("cache_reuse_mode", 0);
    }

    public List<Integer> getTimeouts() {
        List<Integer> timeouts = new ArrayList<>();
        JSONArray array = json.optJSONArray("timeouts");
        for (int i = 0; array != null && i < array.length(); i++) {
            timeouts.add(array.optInt(i));
        }
        return timeouts;
    }

    public long getCacheTimeoutSeconds() {
        return json.optLong("cache_timeout", 0);
    }
}
