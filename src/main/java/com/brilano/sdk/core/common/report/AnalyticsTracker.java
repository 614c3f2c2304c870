package com.brilano.sdk.core.common.report;

import android.content.Context;

import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestJson;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.request.BatchRequest2;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's event engine: each tracked event (request 10, impression 4, click 6, show 13, reward 25,
 * ranking 26, ...) is the payload's own event JSON for that code (AdRequestPayload.buildPayload),
 * stamped with the event time, and is uploaded to the report URL as a BatchRequest2 of that type.
 * Callers hand in the context first (init); events tracked before any context are dropped.
 */
public final class AnalyticsTracker {
    private static volatile Context context;

    private AnalyticsTracker() {
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static void track(int code, AdRequestPayload payload) {
        track(code, payload, null, System.currentTimeMillis());
    }

    /** The offer's unit, price and mode are copied onto the payload before the event is built. */
    public static void track(int code, AdRequestPayload payload, AdOffer offer) {
        track(code, payload, offer, System.currentTimeMillis());
    }

    /** As above, with the event's own time (e.g. the time the show id was built). */
    public static void track(int code, AdRequestPayload payload, AdOffer offer, long eventTime) {
        Context ctx = context;
        if (ctx == null || payload == null) {
            return;
        }
        payload.copyFrom(offer);
        AdRequestJson item = new AdRequestJson();
        item.request = payload;
        item.index = code;
        item.requestTime = eventTime;
        List<AdRequestJson> items = new ArrayList<>(1);
        items.add(item);
        new BatchRequest2(ctx, code, items).load(code, null);
    }
}
