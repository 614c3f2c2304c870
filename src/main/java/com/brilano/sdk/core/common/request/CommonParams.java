package com.brilano.sdk.core.common.request;

import com.brilano.sdk.core.common.control.SdkCore;

import java.util.Map;

import org.json.JSONObject;

/**
 * The app's own params block of a request (TrackedRequest and CustomRequest send it): SdkCore's
 * stored params, each value as text and null values left out, the block BatchRequest and
 * EventReport build inline under the same key. Null while no param is stored.
 */
public final class CommonParams {
    private CommonParams() {
    }

    public static JSONObject build() {
        Map<String, Object> params = SdkCore.getInstance().getStoredParamsMap();
        if (params == null || params.isEmpty()) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    json.put(entry.getKey(), entry.getValue().toString());
                }
            }
        } catch (Throwable ignored) {
        }
        return json;
    }
}
