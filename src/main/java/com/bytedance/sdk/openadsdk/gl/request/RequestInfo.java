package com.bytedance.sdk.openadsdk.gl.request;

import org.json.JSONObject;

/**
 * One stored report of the event engine as BidRequester sends it: its entry id and its JSON.
 */
public class RequestInfo {

    public final String id;
    public final JSONObject extras;

    public RequestInfo(String id, JSONObject extras) {
        this.id = id;
        this.extras = extras;
    }
}
