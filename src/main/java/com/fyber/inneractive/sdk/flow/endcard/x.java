package com.fyber.inneractive.sdk.flow.endcard;

import com.fyber.inneractive.sdk.flow.x0;

/** An end card that shows an iframe companion, or a static GIF one. */
public final class x extends c {
    public x(x0 adData, com.fyber.inneractive.sdk.model.vast.c companion, int flags) {
        super(adData, companion, flags);
    }
}
