package com.belrenor.request3;

import com.belrenor.notice.MessageItem;

import org.json.JSONObject;

/**
 * The error log of a message ad's action: posted (with its params) to the ad's report URL; the
 * action and the position it was reported from go with it.
 */
public final class TrackingRequest extends BaseRequest {
    public final int action;
    public final String url;
    public final String position;
    public final JSONObject params = new JSONObject();

    public TrackingRequest(int action, MessageItem item, String position) {
        this.action = action;
        this.url = item != null ? item.reportUrl : "";
        this.position = position;
    }

    @Override
    public JSONObject buildPayload() {
        return params;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String getAppName() {
        return url;
    }
}
