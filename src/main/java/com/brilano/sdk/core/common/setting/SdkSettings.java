package com.brilano.sdk.core.common.setting;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/** The SDK settings block of the bundled settings file (PlacementConfigLoader), kept on its ConfigResult. */
public class SdkSettings {
    private final JSONObject json;
    private final Map<String, Object> values = new HashMap<>();

    private SdkSettings(JSONObject json) {
        this.json = json;
    }

    /** Returns null when the file has no settings block. */
    public static SdkSettings parse(JSONObject json) {
        return json == null ? null : new SdkSettings(json);
    }

    /** Reads the block's entries into this object's values before it is attached. */
    public void prepare() {
        values.clear();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, json.opt(key));
        }
    }
}
