package com.fyber.inneractive.sdk.flow.endcard.loaders;

import com.fyber.inneractive.sdk.flow.endcard.k;
import com.fyber.inneractive.sdk.flow.x0;

/** The loaders of a video ad's end cards: FMP (a), companions (b) and default (c); d keeps what they load. */
public final class b {
    public final com.fyber.inneractive.sdk.flow.endcard.loaders.fmp.a_2 a;
    public final com.fyber.inneractive.sdk.flow.endcard.loaders.companion.a_2 b;
    public final a_2 c;
    public final k d;

    public b(x0 adData, k controller) {
        this.d = controller;
        this.a = new com.fyber.inneractive.sdk.flow.endcard.loaders.fmp.a_2(adData, controller);
        this.b = new com.fyber.inneractive.sdk.flow.endcard.loaders.companion.a_2(adData, controller);
        this.c = new a_2(adData, this);
    }
}
