package com.brilano.sdk.core.api;

import org.json.JSONObject;

/** What a network adds to a header-bidding request (its token and ids), as JSON. */
public abstract class ATBidRequestInfo {
    public abstract JSONObject toRequestJSONObject();
}
