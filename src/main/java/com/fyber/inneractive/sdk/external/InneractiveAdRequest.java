package com.fyber.inneractive.sdk.external;

/** A request for an ad of one spot. */
public class InneractiveAdRequest {
    public final String spotId;

    public InneractiveAdRequest(String spotId) {
        this.spotId = spotId;
    }
}
