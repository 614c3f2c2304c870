package com.mbridge.msdk.mbbid.out;

/** A won bid of the public API: the token the app hands to the unit's load to fetch the bid's campaigns. */
public class BidResponsed {
    protected String bidToken;

    public String getBidToken() {
        return bidToken;
    }
}
