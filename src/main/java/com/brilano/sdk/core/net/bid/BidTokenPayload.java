package com.brilano.sdk.core.net.bid;

import com.brilano.sdk.core.common.config2.AdOffer;

import org.json.JSONObject;

/** A bid request's token payload, as BidRequest builds it: the top offer and the network's token JSON. */
public class BidTokenPayload {
    private final AdOffer offer;
    private final JSONObject token;

    public BidTokenPayload(AdOffer offer, JSONObject token) {
        this.offer = offer;
        this.token = token;
    }

    public AdOffer getOffer() {
        return offer;
    }

    public JSONObject getToken() {
        return token;
    }
}
