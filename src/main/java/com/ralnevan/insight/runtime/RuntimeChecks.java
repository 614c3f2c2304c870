package com.ralnevan.insight.runtime;

import com.ralnevan.insight.InstanceKeys;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The settings the monitor received (each entry of the config array is one instance's settings, under its key),
 * and what they switch on. Until a config is loaded everything is on.
 */
public final class RuntimeChecks {
    private static final Map<Object, JSONObject> configs = new ConcurrentHashMap<>();
    private static volatile boolean loaded;
    private static volatile boolean fromServer;

    public static void applyConfig(JSONArray array, boolean server) {
        Map<Object, JSONObject> fresh = new ConcurrentHashMap<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                if (entry == null) continue;
                String key = entry.optString("aid", null);
                fresh.put(key == null ? InstanceKeys.getDefault() : key, entry);
            }
        }
        configs.putAll(fresh);
        configs.keySet().retainAll(fresh.keySet());
        loaded = true;
        fromServer = server;
    }

    private static JSONObject main() {
        return configs.get(InstanceKeys.getDefault());
    }

    public static boolean isConfigLoaded() {
        return loaded;
    }

    /** 0 none, 1 from the cache, 2 from the server. */
    public static int getConfigState() {
        return !loaded ? 0 : fromServer ? 2 : 1;
    }

    public static int getStatus() {
        return getConfigState();
    }

    public static int getLevel() {
        JSONObject c = main();
        return c == null ? 0 : c.optInt("level", 0);
    }

    public static boolean hasConfig(Object key) {
        return configs.containsKey(key);
    }

    public static boolean isEnabled() {
        return isEnabled(InstanceKeys.getDefault());
    }

    public static boolean isEnabled(Object key) {
        JSONObject c = configs.get(key);
        return c == null || c.optBoolean("enable", true);
    }

    public static boolean isFullUpload() {
        JSONObject c = main();
        return c != null && c.optBoolean("full_upload", false);
    }

    public static boolean isMultiProcessEnabled() {
        JSONObject c = main();
        return c != null && c.optBoolean("multi_process", false);
    }

    /** The ANR ignore list: a version, then patterns. */
    public static JSONArray getIgnoreConfig() {
        JSONObject c = main();
        return c == null ? null : c.optJSONArray("anr_ignore");
    }

    /** 1 when any of the named switches is on, else 0. */
    public static int checkFlags(String[] names) {
        JSONObject c = main();
        if (c == null) return 0;
        for (String name : names) {
            if (c.optInt(name, 0) == 1) return 1;
        }
        return 0;
    }
}
