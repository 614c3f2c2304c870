/*
 * Forwards each call's JSON straight to PlayableWidget.dislike, ignores the type argument, and
 * returns null as the reply.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bjc;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;

import org.json.JSONObject;

public class DislikeHandler extends bjc<JSONObject, JSONObject> {
    private final PlayableWidget adController;

    public DislikeHandler(PlayableWidget adController) {
        this.adController = adController;
    }

    public static void register(BridgeBuilder2 registry, PlayableWidget adController) {
        // Only one instance is created and registered, so every call under this key shares the
        // same strongly held widget.
        DislikeHandler handler = new DislikeHandler(adController);
        registry.addHandler(StringDecoder.decode(8856), handler);
    }
    @Override
    public JSONObject nb(String type, JSONObject json, bme message) throws Exception {
        adController.dislike(json);
        return null;
    }
}
