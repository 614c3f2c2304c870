package com.bytedance.adsdk.ugeno.core;

import org.json.JSONObject;

/**
 * The description of one event or action of a template node, as the template writes it.
 */
public class ComponentData {
    private final JSONObject json;

    public ComponentData(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public JSONObject getJson() {
        return json;
    }
}
