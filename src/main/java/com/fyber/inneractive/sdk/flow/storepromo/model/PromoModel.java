package com.fyber.inneractive.sdk.flow.storepromo.model;

import com.fyber.inneractive.sdk.model.vast.v;

import java.util.ArrayList;

/**
 * What the promo page is built from: the VAST answer's store promo data, the downloaded resources
 * (sorted by index once all are in), the page template and the count of screenshots that arrived.
 * The promo is known by its template url.
 */
public final class PromoModel {
    public final v ad;
    public final ArrayList<ResourceAsset> a = new ArrayList<>();
    public int screenshotCount;
    public String template;
    public final String promoId;

    public PromoModel(v ad) {
        this.ad = ad;
        this.promoId = ad.c;
    }
}
