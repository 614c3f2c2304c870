package com.fyber.inneractive.sdk.dv;

import com.google.android.gms.ads.query.QueryInfo;

/** One bidding signal handed out by a token handler: the QueryInfo whose query a request carries. */
public final class DvQueryToken {
    public final QueryInfo queryInfo;

    public DvQueryToken(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }
}
