package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/**
 * How an ad's material was loaded: its kind, its status and the time it took.
 */
public class LoadInfo {

    private final JSONObject json;

    /** No load recorded: every value is 0. */
    public LoadInfo() {
        this(new JSONObject());
    }

    public LoadInfo(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public int getType() {
        return json.optInt("type");
    }

    public int getStatus() {
        return json.optInt("status");
    }

    public long getCost() {
        return json.optLong("cost");
    }
}
