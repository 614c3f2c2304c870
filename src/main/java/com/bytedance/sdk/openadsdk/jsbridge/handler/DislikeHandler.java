package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.bridge.BridgeBuilder2;
import com.bytedance.sdk.component.bridge.Callback;
import com.bytedance.sdk.component.bridge.JsMessage;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;

import org.json.JSONObject;

/**
 * Passes the full bridge parameters to the controller's dislike and returns null.
 */
public class DislikeHandler extends Callback<JSONObject, JSONObject> {
    private final PlayableWidget adController;

    public DislikeHandler(PlayableWidget adController) {
        this.adController = adController;
    }

    public static void register(BridgeBuilder2 registry, PlayableWidget adController) {
        DislikeHandler handler = new DislikeHandler(adController);
        registry.addHandler(StringDecoder.decode(8856), handler);
    }
    @Override
    public JSONObject invoke(String type, JSONObject json, JsMessage message) throws Exception {
        // There is no null check here, so a non-null controller must be supplied at registration.
        adController.dislike(json);
        return null;
    }
}
