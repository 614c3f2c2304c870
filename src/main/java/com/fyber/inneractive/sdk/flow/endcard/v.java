package com.fyber.inneractive.sdk.flow.endcard;

import com.fyber.inneractive.sdk.flow.x0;

/** An end card that shows a static image companion. */
public final class v extends c {
    public v(x0 adData, com.fyber.inneractive.sdk.model.vast.c companion, int flags) {
        super(adData, companion, flags);
    }
}
