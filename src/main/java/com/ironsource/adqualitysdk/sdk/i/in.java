package com.ironsource.adqualitysdk.sdk.i;

import org.json.JSONObject;

/** Hands an outside event to the connectors. */
public final class in {
    private in() {
    }

    public static void ｋ(at connectors, String eventName, JSONObject eventData) {
        if (connectors != null) {
            connectors.ﻛ(eventName, eventData);
        }
    }
}
