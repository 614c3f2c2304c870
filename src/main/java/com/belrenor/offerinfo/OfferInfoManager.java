package com.belrenor.offerinfo;

import com.belrenor.adextra.AdData;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The latest data of each ended offer (state 4), kept by its title, the offer id the part's stores
 * use (ad.state.OfferStateUpdater updates it; no reader of it is in this part).
 */
public final class OfferInfoManager {
    private static volatile OfferInfoManager instance;
    public final ConcurrentHashMap<String, AdData> offers = new ConcurrentHashMap<>();

    public static OfferInfoManager getInstance() {
        if (instance == null) {
            synchronized (OfferInfoManager.class) {
                if (instance == null) {
                    instance = new OfferInfoManager();
                }
            }
        }
        return instance;
    }

    public void updateOfferInfoWithDataInfo(AdData offer) {
        if (offer != null && offer.title != null) {
            offers.put(offer.title, offer);
        }
    }
}
