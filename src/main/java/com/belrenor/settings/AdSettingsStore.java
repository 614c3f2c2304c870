package com.belrenor.settings;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Settings objects by key; a key may hold null (a value that was not an object). */
public final class AdSettingsStore {
    public final Map<String, JSONObject> registry = Collections.synchronizedMap(new HashMap<String, JSONObject>());

    /** The settings object stored under the key, or null. */
    public JSONObject resolve(String key) {
        return registry.get(key);
    }
}
