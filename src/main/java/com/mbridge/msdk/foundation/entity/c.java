package com.mbridge.msdk.foundation.entity;

/** One cached campaign set of a unit: its request id, the bid token that brought it, its local request id. */
public class c {
    private final String requestId;
    private final String bidToken;
    private final String localRid;

    public c(String requestId, String bidToken, String localRid) {
        this.requestId = requestId;
        this.bidToken = bidToken;
        this.localRid = localRid;
    }

    public String a() {
        return requestId;
    }

    public String b() {
        return bidToken;
    }

    public String d() {
        return localRid;
    }
}
