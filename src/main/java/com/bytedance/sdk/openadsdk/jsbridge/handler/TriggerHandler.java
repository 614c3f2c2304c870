package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bjc;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;

import org.json.JSONObject;

/**
 * Forwards every call to the controller's trigger, ignoring the parameters and returning null.
 */
public class TriggerHandler extends bjc<JSONObject, JSONObject> {
    PlayableWidget adController;

    public TriggerHandler(PlayableWidget adController) {
        this.adController = adController;
    }

    public static void register(BridgeBuilder2 registry, PlayableWidget adController) {
        TriggerHandler handler = new TriggerHandler(adController);
        registry.addHandler(StringDecoder.decode(13924), handler);
    }

    @Override
    public JSONObject nb(String type, JSONObject json, bme message) throws Exception {
        // The controller is not null-checked, so registration must pass a non-null one.
        adController.trigger();
        return null;
    }
}
