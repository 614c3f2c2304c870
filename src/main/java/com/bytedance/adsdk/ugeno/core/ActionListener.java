package com.bytedance.adsdk.ugeno.core;

import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.function.action.ActionEvent;

import org.json.JSONObject;

/**
 * The host's handler of a template's events (core.express.video.DynamicVideoView): an event with what to tell
 * the template when it is done or fails, and a node's function action (its name and parameters).
 */
public interface ActionListener {
    void onAction(ComponentData data, SuccessCallback success, FailCallback fail);

    void onEvent(NodeHolder node, String targetId, ActionEvent event);

    /**
     * A node's own event as UGen's dispatchers send it (the node it came from, twice): the same event, its source
     * kept with it, and no answer asked for.
     */
    default void onAction(ComponentData data, NodeHolder source, NodeHolder target) {
        onAction(data.getNode() == null ? new ComponentData(data.getJson(), source) : data, (SuccessCallback) null, null);
    }

    interface SuccessCallback {
        void onSuccess(JSONObject result);
    }

    interface FailCallback {
        void onFail(String message);
    }
}
