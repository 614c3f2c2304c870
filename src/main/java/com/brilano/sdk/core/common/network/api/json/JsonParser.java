package com.brilano.sdk.core.common.network.api.json;

import org.json.JSONObject;

/**
 * Turns a JSON text into one of the SDK's answer models. Written from its caller (AdReporter reads
 * the error rules as an ErrorRuleResponse): a model is built by its public constructor that takes
 * the parsed JSONObject, so each model reads its own keys. Bad JSON or a model without such a
 * constructor gives null.
 */
public final class JsonParser {
    private JsonParser() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty() || type == null) {
            return null;
        }
        try {
            return type.getConstructor(JSONObject.class).newInstance(new JSONObject(json));
        } catch (Throwable e) {
            return null;
        }
    }
}
