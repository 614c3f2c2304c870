package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/**
 * An ad's label and where and how it is shown.
 */
public class ExtraInfo {

    private final JSONObject json;

    /** An empty one, for an ad that gives none. */
    public ExtraInfo() {
        this(null);
    }

    public ExtraInfo(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getLabel() {
        return json.optString("label");
    }

    public int getStyle() {
        return json.optInt("style");
    }

    public int getPosition() {
        return json.optInt("position");
    }
}
