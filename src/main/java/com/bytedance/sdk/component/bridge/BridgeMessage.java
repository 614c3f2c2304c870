package com.bytedance.sdk.component.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a page's call: its callback id, a status code and the handler's result as JSON text.
 */
public class BridgeMessage {

    public static final int CODE_OK = 1;
    public static final int CODE_NO_HANDLER = -2;
    public static final int CODE_ERROR = -1;

    public final String callbackId;
    public final int code;
    public final String data;
    public String extra;

    public BridgeMessage(String callbackId, int code, String data) {
        this.callbackId = callbackId;
        this.code = code;
        this.data = data;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("callbackId", callbackId);
            json.put("code", code);
            if (data != null) {
                json.put("data", new JSONObject(data));
            }
        } catch (JSONException e) {
            try {
                json.put("data", data);
            } catch (JSONException ignored) {
            }
        }
        return json.toString();
    }
}
