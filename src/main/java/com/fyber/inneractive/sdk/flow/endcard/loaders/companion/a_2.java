package com.fyber.inneractive.sdk.flow.endcard.loaders.companion;

import com.fyber.inneractive.sdk.flow.endcard.c;
import com.fyber.inneractive.sdk.flow.endcard.j;
import com.fyber.inneractive.sdk.flow.endcard.k;
import com.fyber.inneractive.sdk.flow.x0;

import java.util.Iterator;

/** Loads the companion end cards (f, in order) of an ad (e) into the end card controller. */
public final class a_2 {
    public final j a = new j("CompanionEndCardLoader");
    public final x0 e;
    public Iterator f;
    private final k controller;

    public a_2(x0 adData, k controller) {
        this.e = adData;
        this.controller = controller;
    }

    /** Hands each companion end card left to the controller. */
    public void b() {
        while (f != null && f.hasNext()) {
            controller.a((c) f.next());
        }
    }
}
