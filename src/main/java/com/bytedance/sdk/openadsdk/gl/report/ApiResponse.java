package com.bytedance.sdk.openadsdk.gl.report;

import org.json.JSONObject;

/**
 * A report payload, sent as its JSON.
 */
public interface ApiResponse {

    JSONObject toJson();
}
