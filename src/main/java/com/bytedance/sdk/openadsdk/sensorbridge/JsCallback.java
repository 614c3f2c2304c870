/*
 * Base callback with empty default handlers; subclasses override only the events they need, while
 * onInterceptJson returns false and getState returns NONE.
 */
package com.bytedance.sdk.openadsdk.sensorbridge;

import org.json.JSONObject;

public abstract class JsCallback {
    public void onData(JSONObject data) {

    }

    public void onReset() {

    }

    public void onError(int errorCode, String errorMessage) {

    }

    public void onClose() {

    }

    public boolean onInterceptJson(JSONObject event) {
        return false;
    }

    public ActionState getState() {
        return ActionState.NONE;
    }
}
