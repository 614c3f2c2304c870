package com.brilano.sdk.core.common.config2;

import com.SigL360;

import org.json.JSONObject;

public final class AdRequestJson extends JsonInfo {
    public AdDetails request;
    public int index;
    public long requestTime;

    @Override
    public final JSONObject toJson() {
        // request must be non-null. A null JSON from buildPayload is returned without the timestamp.
        // If the put throws, the JSON is still returned, just without it.
        JSONObject json = request.buildPayload(index);
        if (json != null) {
            try {
                json.put(SigL360.d(6226), requestTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /** The request id of the item's request (MessageManager reads it); "" without one. */
    public final String getRequestId() {
        return request != null ? request.getRequestId() : "";
    }
}
