package com.brilano.sdk.core.common;

import android.content.Context;

import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The loaded ads of each placement, in the order they loaded: a load's waterfall puts its ad here
 * (NetworkResultHandler), the placement's manager hands them out, and a shown or released ad
 * leaves. Ads whose cache time ran out are not handed out.
 */
public final class AdCache {
    private static final AdCache INSTANCE = new AdCache();

    private final Map<String, List<AdInstance>> ads = new ConcurrentHashMap<>();

    public static AdCache getInstance() {
        return INSTANCE;
    }

    /** The same store (PlacementPrepareUtils' form: the store keeps no context). */
    public static AdCache getInstance(Context context) {
        return INSTANCE;
    }

    /** Nothing in the tree marks a unit blocked in the store: none is. */
    public boolean isUnitBlocked(String unitId) {
        return false;
    }

    /**
     * True when an ad loaded from the unit is still in the store within its cache time (the offer
     * need not load again); null when there is none, so the caller's pacing check decides.
     */
    public Boolean isUnitPreloaded(String unitId) {
        if (unitId != null) {
            for (List<AdInstance> list : ads.values()) {
                for (AdInstance ad : list) {
                    AdOffer offer = ad.getOffer();
                    if (offer != null && unitId.equals(offer.getUnitId()) && ad.isValid()) {
                        return Boolean.TRUE;
                    }
                }
            }
        }
        return null;
    }

    /** The offer's unit answer, as isUnitPreloaded gives it. */
    public Boolean shouldSkipLoad(AdOffer offer) {
        return offer != null ? isUnitPreloaded(offer.getUnitId()) : null;
    }

    public void put(String placementId, AdInstance ad) {
        if (placementId == null || ad == null) {
            return;
        }
        List<AdInstance> list;
        synchronized (ads) {
            list = ads.get(placementId);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                ads.put(placementId, list);
            }
        }
        list.add(ad);
    }

    /** Drops the placement's ads that can no longer be shown before a new load fills it. */
    public void clearEntry(String placementId) {
        List<AdInstance> list = placementId != null ? ads.get(placementId) : null;
        if (list != null) {
            for (AdInstance ad : list) {
                if (!ad.isValid()) {
                    list.remove(ad);
                }
            }
        }
    }

    /** The placement's first ad still within its cache time, or null. */
    public AdInstance findAd(Context context, String placementId) {
        List<AdInstance> list = placementId != null ? ads.get(placementId) : null;
        if (list != null) {
            for (AdInstance ad : list) {
                if (ad.isValid()) {
                    return ad;
                }
            }
        }
        return null;
    }

    /** The placement's ads within their cache time; with onlyReady, only those the network still calls ready. */
    public List<AdInstance> getAds(Context context, String placementId, boolean cacheOnly, boolean synchronous,
                                   boolean onlyReady, AdRequestParams request) {
        List<AdInstance> result = new ArrayList<>();
        List<AdInstance> list = placementId != null ? ads.get(placementId) : null;
        if (list != null) {
            for (AdInstance ad : list) {
                if (onlyReady ? ad.isAvailable() : ad.isValid()) {
                    result.add(ad);
                }
            }
        }
        return result;
    }

    /** The placement's first ad the network still calls ready, or null. */
    public AdInstance getAd(Context context, String placementId, boolean cacheOnly, boolean synchronous, AdRequestParams request) {
        List<AdInstance> ready = getAds(context, placementId, cacheOnly, synchronous, true, request);
        return ready.isEmpty() ? null : ready.get(0);
    }

    /** A shown ad leaves the store: it is not handed out again (its manager counts the show). */
    public void recordShown(Context context, AdInstance ad) {
        if (ad != null) {
            remove(ad);
        }
    }

    /** State 5 is a shown ad (MediaVideoManager sets it after a show): it leaves the store. */
    public void updateState(AdInstance ad, int state) {
        if (ad != null && state == 5) {
            remove(ad);
        }
    }

    /** The placement's ad loaded from the offer leaves the store (its ad object was destroyed). */
    public void release(String placementId, AdOffer offer, String requestId) {
        List<AdInstance> list = placementId != null ? ads.get(placementId) : null;
        if (list == null || offer == null) {
            return;
        }
        for (AdInstance ad : list) {
            AdOffer adOffer = ad.getOffer();
            if (adOffer != null && adOffer.getUnitId() != null && adOffer.getUnitId().equals(offer.getUnitId())) {
                list.remove(ad);
            }
        }
    }

    private void remove(AdInstance ad) {
        for (List<AdInstance> list : ads.values()) {
            list.remove(ad);
        }
    }
}
