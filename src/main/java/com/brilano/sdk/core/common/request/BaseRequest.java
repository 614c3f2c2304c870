package com.brilano.sdk.core.common.request;

import android.content.Context;

import com.brilano.sdk.core.common.control.SdkCore;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request helpers shared by the HttpLoader requests: AdInfoRequest nests the app's custom map
 * with it, in the form the other requests nest their stored params (each value as text, null
 * values left out); BatchReport adds the common parameters to its own body.
 */
public final class BaseRequest {
    private BaseRequest() {
    }

    /** The map as a JSON object of texts, or null for a null or empty map. */
    public static JSONObject toJson(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    json.put(entry.getKey(), entry.getValue().toString());
                }
            }
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Adds the common parameters (ParamsFactory's primary block: what the app and the device are)
     * to a request's own body.
     */
    public static void addCommonParams(Context context, JSONObject json) {
        JSONObject common = ParamsFactory.createPrimary(0, null);
        try {
            Iterator<String> keys = common.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                json.put(key, common.opt(key));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The app set id block RequestPayload sends with a placement. The app has no app set id
     * provider (no Play services app set client is in the build), so there is none to send.
     */
    public static JSONObject getAppSetIdInfo(String placementId) {
        return null;
    }

    /**
     * The values that every request carries last: on a debugger device, the debugger's values
     * (the step AdInfoRequest takes inline after the network info).
     */
    public static void fillCommonParams(JSONObject json) {
        if (SdkCore.getInstance().isDebuggerConfigured()) {
            SdkCore.getInstance().getDebuggerConfig().fillRequestParam(json);
        }
    }

    /** MultiItemRequest's form of {@link #fillCommonParams}. */
    public static void fillParams(JSONObject json) {
        fillCommonParams(json);
    }
}
