package com.bytedance.sdk.openadsdk.sensorbridge;

import org.json.JSONObject;

/** Takes the events the bridge host sends on to the page's owner (sensor readings and the like). */
public interface JsEventListener {
    void onEvent(String eventName, JSONObject data);
}
