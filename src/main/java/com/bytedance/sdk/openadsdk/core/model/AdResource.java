package com.bytedance.sdk.openadsdk.core.model;

import android.graphics.Bitmap;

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

    /**
     * For ImageLoaderFacade: how the image is decoded. The key is this class's own (the tree has none):
     * "rgb565" set to 1 asks for the smaller 16-bit decode, else the image is decoded in full colour.
     */
    public Bitmap.Config getLoadOption() {
        return json.optInt("rgb565") == 1 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
    }
}
