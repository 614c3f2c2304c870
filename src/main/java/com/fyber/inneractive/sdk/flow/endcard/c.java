package com.fyber.inneractive.sdk.flow.endcard;

import com.fyber.inneractive.sdk.flow.x0;
import com.fyber.inneractive.sdk.model.vast.i;

/** An end card of a video ad: its ad data (c), the companion it shows if any, and its display flags. */
public abstract class c {
    public final x0 c;
    public final com.fyber.inneractive.sdk.model.vast.c companion;
    public final int flags;

    public c(x0 adData, com.fyber.inneractive.sdk.model.vast.c companion, int flags) {
        this.c = adData;
        this.companion = companion;
        this.flags = flags;
    }

    /** The kind of resource it shows. */
    public i i() {
        return companion == null ? null : companion.a;
    }
}
