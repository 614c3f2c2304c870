/*
 * Bundles an ad response and an extras map with a response id read from a nested object of the
 * JSON body.
 */
package com.fyber.marketplace.fairbid.impl;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseInfo {

    public final Map extras;
    public final String responseId;
    public final com.fyber.inneractive.sdk.response.AdResponse2 response;

    public AdResponseInfo(JSONObject body, com.fyber.inneractive.sdk.response.AdResponse2 response, Map extras) {
        String id = null;
        try {
            // If the nested object is absent, getJSONObject throws, the error is logged and
            // responseId stays null. A missing inner value instead gives optString's empty string.
            id = body.getJSONObject(StringDecoder.decode(8709)).optString(StringDecoder.decode(50401));
        } catch (JSONException e) {
            IAlog.a(StringDecoder.decode(94676), e);
        }
        responseId = id;
        this.response = response;
        this.extras = extras;
    }
}
