package com.fyber.inneractive.sdk.dv.handler;

import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.dv.DvQueryToken;

/** Hands out the bidding token for a unit's display type, and fetches tokens ahead of requests. */
public abstract class TokenHandler {
    public abstract DvQueryToken getToken(UnitDisplayType displayType);

    public abstract void prefetch();
}
