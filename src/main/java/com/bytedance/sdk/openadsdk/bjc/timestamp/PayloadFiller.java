package com.bytedance.sdk.openadsdk.bjc.timestamp;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds one field to a report's payload; fillers chain. */
public interface PayloadFiller {
    void putTimestamp(JSONObject jsonObject, long time) throws JSONException;
}
