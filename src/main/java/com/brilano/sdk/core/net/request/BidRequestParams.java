package com.brilano.sdk.core.net.request;

import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.BidRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's part of one bid request body, added to what the network's adapter built (its bid
 * request info or bid token): the request count, the placement and ad type, and the offer's unit
 * and network. The tree names no keys for these values, so they go under plain keys of the
 * project's own.
 */
public final class BidRequestParams {
    private BidRequestParams() {
    }

    public static void fill(JSONObject body, String requestCount, AdOffer offer, BidRequest request) {
        if (body == null) {
            return;
        }
        try {
            body.put("request_count", requestCount);
            if (request != null) {
                body.put("placement_id", request.placementId);
                body.put("ad_type", request.adType);
            }
            if (offer != null) {
                body.put("unit_id", offer.getUnitId());
                body.put("network_firm_id", offer.getNetworkFirmId());
            }
        } catch (JSONException ignored) {
            // a key the body cannot take is left out
        }
    }
}
