package com.fyber.inneractive.sdk.flow.endcard.loaders.fmp;

import com.fyber.inneractive.sdk.flow.endcard.k;
import com.fyber.inneractive.sdk.flow.endcard.o;
import com.fyber.inneractive.sdk.flow.x0;

/**
 * Loads the FMP end card (d) of an ad (a): its resources and its cached page come in through the
 * callbacks b and c; once its page is in, the card goes to the end card controller.
 */
public final class a_2 {
    public final x0 a;
    public o d;
    private final k controller;

    public a_2(x0 adData, k controller) {
        this.a = adData;
        this.controller = controller;
    }

    /** The card's page is in: the card can show. */
    public void a(o endCard) {
        if (endCard == d && !controller.endCards.contains(endCard)) {
            controller.a(endCard);
            Runnable listener = endCard.f().k;
            if (listener != null) {
                listener.run();
            }
        }
    }
}
