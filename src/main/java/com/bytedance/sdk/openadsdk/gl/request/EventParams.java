package com.bytedance.sdk.openadsdk.gl.request;

import org.json.JSONObject;

/**
 * The JSON an ad event carries, built when the event is sent: its data and its extra part (either
 * may be null).
 */
public abstract class EventParams {

    public JSONObject getDataJson() {
        return null;
    }

    public JSONObject getExtraJson() {
        return null;
    }

    /** The event's timing part (its duration), or null. */
    public JSONObject getTimingJson() {
        return null;
    }
}
