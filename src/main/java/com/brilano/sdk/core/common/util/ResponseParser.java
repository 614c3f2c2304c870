/*
 * Reads a JSONObject from the map under a fixed key and returns its nested object under
 * ResponseKeys.PAYLOAD. It returns null when the value is absent or not a JSONObject, or when the
 * nested key is missing.
 */
package com.brilano.sdk.core.common.util;

import com.StringDecoder;
import com.brilano.sdk.core.config.response.ResponseKeys;

import java.util.Map;

import org.json.JSONObject;

public final class ResponseParser {

    public static JSONObject extractPayload(Map<String, Object> value) {
        Object payload = value.get(StringDecoder.decode(81704));
        if (payload instanceof JSONObject) {
            return ((JSONObject) payload).optJSONObject(ResponseKeys.PAYLOAD);
        }
        return null;
    }

}
