package com.bytedance.adsdk.ugeno.component;

import android.view.View;

import org.json.JSONObject;

/**
 * One node of a rendered UGen template: its view, its key (unique in the template) and the
 * data it was bound with, which its events read their values from.
 */
public class NodeHolder {
    private final String key;
    private final View view;
    private final JSONObject config;

    public NodeHolder(String key, View view, JSONObject config) {
        this.key = key;
        this.view = view;
        this.config = config;
    }

    public String getKey() {
        return key;
    }

    public View getView() {
        return view;
    }

    public JSONObject getConfig() {
        return config;
    }
}
