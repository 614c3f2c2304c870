package com.belrenor.activation;

import com.SigL360;
import com.belrenor.ad.AdParser;
import com.belrenor.adcache.AdCacheManager;
import com.belrenor.adcache.AdListener2;
import com.belrenor.adcache.AdRequestCallback;
import com.belrenor.adconfig.AdItem;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.adloader.AdLoader2;
import com.belrenor.adrequest.AdRequest2;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.request.ListenerRequest;
import com.belrenor.request3.AdxInfoRequest;
import com.belrenor.sdk.api.AdError;

import java.util.ArrayList;

/**
 * The load chain's settings step: the placement's settings (SlotConfig) and the waterfall entry that
 * the bid is for, which BidLoadHandler reads as request.slot and request.item. A handed-in bid
 * (LoadInfoHandler) already set both. Held settings still within their ttl serve at once, and are
 * fetched again in the background once older than their refresh interval; otherwise the step waits
 * for the fetch (ListenerRequest of an AdxInfoRequest for the placement: the placement id and its
 * hash, answered with the settings that AdRequestCallback parses and saves), which falls back to
 * the held settings while they are valid.
 */
public final class SlotSettingsHandler extends AdLoader2 {

    @Override
    public final boolean tryLoad(final AdConfig2 request) {
        if (request.slot != null) {
            return true;
        }
        AdCacheManager cacheManager = AdCacheManager.getInstance();
        SlotConfig held = cacheManager.getCachedAd(request.placementId);
        Listener listener = new Listener(this, request);
        AdRequestCallback callback = new AdRequestCallback(cacheManager, new AdRequest2(request.placementId, held, listener));
        boolean served = held != null && !held.isExpired();
        if (served) {
            take(request, held);
            if (request.error != null || System.currentTimeMillis() - held.lastUpdated <= held.refreshInterval) {
                return true;
            }
            // The refresh's answer is only saved (AdRequestCallback: a cached answer is onAdLoaded).
            listener.served = true;
            callback.fromCache.set(true);
        }
        new ListenerRequest(new AdxInfoRequest(request.placementId)).execute(0, callback);
        return served;
    }

    /** The settings and their entry on the request, or the bid step's missing-entry error. */
    static void take(AdConfig2 request, SlotConfig slot) {
        AdItem item = firstEntry(slot);
        if (item == null) {
            request.setError(LocaleResolver.resolveCode(SigL360.d(32290), SigL360.d(102717)));
            return;
        }
        request.slot = slot;
        request.item = item;
    }

    /**
     * The entry the bid is for, from the list of the slot's type as a handed-in bid's entry is found
     * (LoadInfoHandler): type 35 its items, 67 its priority items, else its rules. Without a
     * handed-in bid no entry is named, so the first one is taken, as the rules' case does.
     */
    static AdItem firstEntry(SlotConfig slot) {
        ArrayList entries;
        switch (slot.type) {
            case 35:
                entries = AdParser.parseAds(slot, slot.items, 3, 4);
                break;
            case 67:
                entries = AdParser.parseAds(slot, slot.priorityItems, 7, 8);
                break;
            default:
                entries = AdParser.parseAds(slot, slot.rules, 3, 4);
                break;
        }
        return entries.isEmpty() ? null : (AdItem) entries.get(0);
    }

    /** Hears the settings for one request: ready settings take it on, an error ends it. */
    static final class Listener implements AdListener2 {
        final SlotSettingsHandler step;
        final AdConfig2 request;
        /** Set when held settings already took the request on: the fetch only refreshes them. */
        boolean served;

        Listener(SlotSettingsHandler step, AdConfig2 request) {
            this.step = step;
            this.request = request;
        }

        @Override
        public void onAdReady(SlotConfig slotConfig) {
            if (!served) {
                take(request, slotConfig);
                step.finish(request);
            }
        }

        @Override
        public void onAdError(AdError error) {
            if (!served) {
                request.setError(error);
                step.finish(request);
            }
        }

        @Override
        public void onAdLoaded(SlotConfig slotConfig) {
        }

        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdDismissed() {
        }
    }
}
