package com.bytedance.sdk.component.bridge;

import org.json.JSONObject;

/**
 * One call from a page: the function it names, its parameters, and the id its answer goes back under.
 */
public class JsMessage {

    public String type;
    public String callbackId;
    public String functionName;
    public String params;
    public String namespace;

    /** Reads a call sent by the page as JSON; null when the text is not a call. */
    public static JsMessage parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            JsMessage message = new JsMessage();
            message.type = json.optString("type", "call");
            message.callbackId = json.optString("callbackId", null);
            message.functionName = json.optString("func", null);
            message.namespace = json.optString("namespace", null);
            Object params = json.opt("params");
            message.params = params == null ? "{}" : params.toString();
            return message.functionName == null ? null : message;
        } catch (Exception e) {
            return null;
        }
    }
}
