package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/**
 * How an ad's landing page is preloaded: the mode and the kind of preload.
 */
public class PreloadConfig {

    private final JSONObject json;

    /** The default: mode and type 0. */
    public PreloadConfig() {
        this(new JSONObject());
    }

    public PreloadConfig(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public int getMode() {
        return json.optInt("mode");
    }

    public int getType() {
        return json.optInt("type");
    }
}
