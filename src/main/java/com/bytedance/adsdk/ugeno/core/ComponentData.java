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

    // The node the event came from (plain: core.express.video.ExpressVideoController reads its view).
    private NodeHolder node;

    public ComponentData(JSONObject json, NodeHolder node) {
        this(json);
        this.node = node;
    }

    public NodeHolder getNode() {
        return node;
    }

    /** The kind of the event (1 a click, 10 a visibility change, as DynamicVideoView reads it), under its own plain key: the tree names none. */
    public int getType() {
        return json.optInt("event_type");
    }

    /** What the event gives back to the template once its host is done, under its own plain key; null for none. */
    public JSONObject getResult() {
        return json.optJSONObject("result");
    }
}
