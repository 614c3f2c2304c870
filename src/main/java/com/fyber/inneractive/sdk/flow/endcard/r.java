package com.fyber.inneractive.sdk.flow.endcard;

import com.fyber.inneractive.sdk.flow.x0;

/** An end card that shows an HTML companion. */
public final class r extends c {
    public r(x0 adData, com.fyber.inneractive.sdk.model.vast.c companion, int flags) {
        super(adData, companion, flags);
    }
}
