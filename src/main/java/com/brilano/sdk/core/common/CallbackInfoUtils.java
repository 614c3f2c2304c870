/*
 * Attaches a small JSON object, holding two ids, to a Map-typed extra under a key the caller
 * chooses. putCallbackInfo takes the ids from an AdRequestPayload. putInfoInMap first looks up the
 * extra inside an ad map. Extras that are null or not a Map are ignored, and all errors are
 * swallowed.
 */
package com.brilano.sdk.core.common;

import com.StringDecoder;
import com.brilano.sdk.core.common.config2.AdRequestPayload;

import java.util.Map;

import org.json.JSONObject;

public class CallbackInfoUtils {
    public static String TAG = "mw";

    /**
     * If building fails part-way, the partly filled object is returned; null only if construction
     * itself failed.
     */
    private static JSONObject buildInfoObject(String requestId, String offerId) {
        JSONObject payload = null;
        try {
            payload = new JSONObject();
            payload.put(StringDecoder.d(16476), requestId);
            payload.put(StringDecoder.d(5429), offerId);
        } catch (Throwable ignored) {
        }
        return payload;
    }

    public static final String CALLBACK_INFO_KEY = "cp_event_callback_info";
    public static final String TYPE_START_LOAD = "type_start_load";

    /**
     * nName becomes the map key. The ad id goes into the object's first field and the request id
     * into the second, because they are passed to putInfo in that order.
     */
    public static void putCallbackInfo(Object extra, String nName, AdRequestPayload requestInfo) {

        if (requestInfo == null) {
            return;
        }
        requestInfo.getPlacementId();
        String adOfferId = requestInfo.getAdId();
        String requestId = requestInfo.getRequestId();
        putInfo(extra, nName, adOfferId, requestId);
    }

    /**
     * The parameter names do not match their roles: requestId is used as the map key, and ver and
     * init become the two JSON values.
     */
    private static void putInfo(Object adObj, String requestId, String ver, String init) {
        if (adObj == null) {
            return;
        }
        try {
            if (adObj instanceof Map) {
                // Raw Map; a put into a map that refuses it throws and is caught below.
                Map adOfferMap = (Map) adObj;
                JSONObject infoJSONObj = buildInfoObject(ver, init);
                if (infoJSONObj != null) {
                    adOfferMap.put(requestId, infoJSONObj);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * adOfferId and offerId fill the object's first and second fields.
     */
    public static void putInfoInMap(Map<String, Object> adMap, String name, String adOfferId, String offerId) {
        if (adMap == null) {
            return;
        }

        Object extra = adMap.get(StringDecoder.d(16477));
        putInfo(extra, name, adOfferId, offerId);
    }
}
