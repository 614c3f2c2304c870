/*
 * Builds an ad event request for an ad request and its response, fills a RequestParams with the
 * event type, provider, exchange id, skippable flag and any extra pairs, puts its values into the
 * request's pending params and sends it. The two static methods differ in which fields are
 * optional: sendEvent drops an empty provider or exchange id, while sendEventWithParams always
 * adds type and provider and then appends caller-supplied pairs.
 */
package com.fyber.inneractive.sdk.network.events;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.network.NetworkErrorType;
import com.fyber.inneractive.sdk.network.RequestParams;
import com.fyber.inneractive.sdk.response.AdResponse2;

import java.util.HashMap;
import java.util.Set;

public abstract class EventReporter {
    /**
     * Each add call passes the value first and the key second, the same order the map loop in
     * sendEventWithParams uses. The event type is always sent by its enum name. Provider and
     * exchange id are dropped when null or empty, but the skippable flag is dropped only when
     * null, so false is still reported.
     */
    public static void sendEvent(NetworkErrorType adEventName, AdErrorType adEventType, InneractiveAdRequest ad, AdResponse2 adResponse, String exchangeId, String adProvider, Boolean isSkippable) {
        AdEventRequest event = new AdEventRequest(adEventName, ad, adResponse);
        RequestParams eventParams = new RequestParams();
        eventParams.add(adEventType.name(), StringDecoder.decode(2506));
        if (!TextUtils.isEmpty(adProvider)) {
            eventParams.add(adProvider, StringDecoder.decode(5754));
        }
        if (!TextUtils.isEmpty(exchangeId)) {
            eventParams.add(exchangeId, StringDecoder.decode(210));
        }
        if (isSkippable != null) {
            eventParams.add(isSkippable, StringDecoder.decode(1708));
        }
        event.pending.put(eventParams.values);
        event.send((String) null);
    }

    public static void sendEventWithParams(NetworkErrorType adEventName, String adEventType, String adProvider, InneractiveAdRequest ad, AdResponse2 adResponse, HashMap requestParams, Boolean isSkippable) {
        AdEventRequest event = new AdEventRequest(adEventName, ad, adResponse);
        RequestParams eventParams = new RequestParams();
        if (isSkippable != null) {
            eventParams.add(isSkippable, StringDecoder.decode(1708));
        }
        // Unlike sendEvent, type and provider are added here with no emptiness check.
        eventParams.add(adEventType, StringDecoder.decode(2506)).add(adProvider, StringDecoder.decode(5754));
        if (requestParams != null && !requestParams.isEmpty()) {
            // Map entries go in after the fixed pairs. Each value is cast to String, so a
            // non-String value throws ClassCastException, and null or empty values are skipped.
            for (String key : (Set<String>) requestParams.keySet()) {
                String value = (String) requestParams.get(key);
                if (!TextUtils.isEmpty(value)) {
                    eventParams.add(value, key);
                }
            }
        }
        event.pending.put(eventParams.values);
        event.send((String) null);
    }
}
