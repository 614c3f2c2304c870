package com.fyber.inneractive.sdk.flow.endcard;

import android.content.Context;

import com.fyber.inneractive.sdk.flow.x;
import com.fyber.inneractive.sdk.flow.x0;

import java.util.ArrayList;

/**
 * The end cards of a video ad: its loaders (d) build them, and each one that is ready is kept here in
 * the order it came. The FMP and default end cards (c) are loaded unless the answer turned end cards
 * off; f holds the flags they are shown with.
 */
public final class k {
    public final com.fyber.inneractive.sdk.flow.endcard.loaders.b d;
    public final boolean c;
    public int f;
    public final ArrayList<com.fyber.inneractive.sdk.flow.endcard.c> endCards = new ArrayList<>();

    public k(Context context, x adFlow) {
        x0 adData = new x0(context, adFlow);
        this.d = new com.fyber.inneractive.sdk.flow.endcard.loaders.b(adData, this);
        String showEndcard = adFlow.b == null ? null : adFlow.b.showEndcard;
        this.c = !"0".equals(showEndcard) && !"false".equalsIgnoreCase(showEndcard);
    }

    /** Keeps an end card that is ready to show. */
    public void a(com.fyber.inneractive.sdk.flow.endcard.c endCard) {
        endCards.add(endCard);
    }
}
