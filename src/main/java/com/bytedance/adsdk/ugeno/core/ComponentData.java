package com.bytedance.adsdk.ugeno.core;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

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

    // The node the event came from (appended, plain: core.express.video.ExpressVideoController reads its view).
    private NodeHolder node;

    public ComponentData(JSONObject json, NodeHolder node) {
        this(json);
        this.node = node;
    }

    public NodeHolder getNode() {
        return node;
    }
}
