package com.fyber.inneractive.sdk.network;

import org.json.JSONObject;

/** An event's parameters; add takes the value first, then its key, and skips a null value. */
public final class RequestParams {
    public final JSONObject values = new JSONObject();

    public RequestParams add(Object value, String key) {
        if (value != null) {
            try {
                values.put(key, value);
            } catch (Exception ignored) {
            }
        }
        return this;
    }
}
