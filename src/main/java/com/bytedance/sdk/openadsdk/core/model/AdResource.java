package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/**
 * One image or file of an ad (a cover, an end card, an icon): its address, size and data.
 */
public class AdResource {

    private final JSONObject json;

    public AdResource(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getUrl() {
        return json.optString("url");
    }

    public String getCacheKey() {
        String key = json.optString("cache_key");
        return key.isEmpty() ? getUrl() : key;
    }

    public int getWidth() {
        return json.optInt("width");
    }

    public int getHeight() {
        return json.optInt("height");
    }

    public String getData() {
        return json.optString("data", null);
    }
}
