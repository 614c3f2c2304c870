package com.ironsource.adqualitysdk.sdk.i;

import org.json.JSONObject;

/** Hears the events the storage hands on. */
public interface ag {
    void onEventReceived(JSONObject eventData);
}
