package com.belrenor.expressad.bridge;

import com.belrenor.actions.OfferClickController;
import com.belrenor.model2.Campaign3;

/** The express ad's per-campaign click controllers (ExpressComponent.startExpressOfferClick). */
public final class ExpressResourceHandle {
    private ExpressResourceHandle() {
    }

    /** A controller for the campaign with the ad's own context, data, request and click handler. */
    public static OfferClickController syncOfferClickControll(OfferClickController base, Campaign3 campaign) {
        OfferClickController controller = new OfferClickController(base.context, base.requestInfo, base.adData, base.clickHandler);
        controller.campaign = campaign;
        return controller;
    }
}
