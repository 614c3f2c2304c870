package com.fyber.inneractive.sdk.flow.endcard.loaders;

import com.fyber.inneractive.sdk.flow.x0;

/** Loads the default end card (from its ad data b) into its parent loaders (c). */
public final class a_2 {
    public final x0 b;
    public final b c;

    public a_2(x0 adData, b parent) {
        this.b = adData;
        this.c = parent;
    }
}
