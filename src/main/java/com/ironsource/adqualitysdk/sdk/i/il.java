package com.ironsource.adqualitysdk.sdk.i;

import org.json.JSONObject;

/** Adds its own fields to an event before it is sent; null adds none. */
public interface il {
    JSONObject ｋ(String eventName, JSONObject data);
}
