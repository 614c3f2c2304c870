/*
 * Keeps at most one prepared ad adapter per placement id in a singleton. loadAd creates an entry
 * only when the config permits it, the offer has no ready cached instance and an unexpired bid
 * response exists; it then applies that bid to the offer, loads an adapter and initialises it. A
 * caller then binds a unit id and request payload to the entry. After that, ensureAdObject probes
 * readiness and, on first success, reports the show and builds the AdInstance that getAdObject
 * later hands out. removeAd releases the entry and drops it.
 */
package com.brilano.sdk.core.common.cache;

import com.brilano.sdk.core.config.ConfigManager;
import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.AdCacheManager;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdCacheRecord;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.AdapterResult;
import com.brilano.sdk.core.common.config2.BidResponse;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.AdAdapterLoader;
import com.brilano.sdk.core.common.util.AdUnitBuilder;
import com.brilano.sdk.core.common.util.UnitGroupJsonUtil;
import com.brilano.sdk.core.config.ConfigResult;
import com.brilano.sdk.core.config.PlacementConfig;
import com.brilano.sdk.core.bid.BidCacheManager;
import com.brilano.sdk.core.net.ShowReporter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;


public class AdCache {
    private static volatile AdCache instance;
    private final String logTag = getClass().getSimpleName();
    /**
     * Keyed by placement id; a ConcurrentHashMap because loadAd reads and writes it without taking
     * the instance lock.
     */
    private Map<String, CachedAd2> cachedAds = new ConcurrentHashMap<>();

    /**
     * Per-placement state: adapter and offer from loadAd, unit id and payload from bind, and an
     * AdInstance that ensureAdObject builds lazily and release clears.
     */
    public final class CachedAd2 {
        private ATBaseAdAdapter adapter;
        private AdOffer placement;
        private AdRequestPayload tracker;
        private AdInstance adObject;
        private BaseAd baseAd;
        private String unitId;

        public static ATBaseAdAdapter getAdapter(CachedAd2 cachedAd) {
            return cachedAd.adapter;
        }

        public static ATBaseAdAdapter setAdapter(CachedAd2 cachedAd, ATBaseAdAdapter adapter) {
            cachedAd.adapter = adapter;
            return adapter;
        }

        public static AdOffer setPlacement(CachedAd2 cachedAd, AdOffer placement) {
            cachedAd.placement = placement;
            return placement;
        }

        public static AdOffer getPlacementOf(CachedAd2 cachedAd) {
            return cachedAd.placement;
        }

        /**
         * Needed before ensureAdObject can yield anything, since it returns null while the payload
         * is null; a later call replaces both values but keeps any AdInstance already built.
         */
        public final synchronized void bind(String unitId, AdRequestPayload adDetails) {
            this.unitId = unitId;
            this.tracker = adDetails;
        }

        /**
         * The first true result runs the whole readiness path in ensureAdObject, including the
         * report.
         */
        public final boolean isReady() {
            AdInstance adInstance;
            synchronized (this) {
                adInstance = ensureAdObject();
            }
            return adInstance != null;
        }

        private AdRequestPayload getTracker() {
            return this.tracker;
        }

        /**
         * A built instance is returned only while isValid holds and is not rebuilt afterwards;
         * when the probe fails, adObject stays null, so the next call probes again.
         */
        public final AdInstance ensureAdObject() {
            AdInstance adInstance;
            synchronized (this) {
                if (this.adapter == null) {
                    adInstance = null;
                } else if (this.tracker == null) {
                    adInstance = null;
                } else if (this.adObject != null) {
                    if (!this.adObject.isValid()) {
                        adInstance = null;
                    } else {
                        adInstance = this.adObject;
                    }
                } else {
                    this.baseAd = null;
                    boolean ready;
                    // For the ad type equal to this constant, readiness means the adapter yields a
                    // BaseAd for the SDK context; every other type asks internalIsAdReady.
                    if (TextUtils.equals(String.valueOf(this.tracker.getAdType()), SigL360.d(1183))) {
                        this.baseAd = this.adapter.getBaseAdObject(SdkCore.getInstance().getContext());
                        ready = this.baseAd != null;
                    } else {
                        ready = this.adapter.internalIsAdReady();
                    }
                    // Once ready, the payload gets load status 12 and unit-group JSON, the offer's
                    // counter records the unit id, and the report goes out before the AdInstance
                    // is created.
                    if (ready) {
                        this.tracker.setLoadStatus(12);
                        this.tracker.setUnitGroupInfo(UnitGroupJsonUtil.buildJson(this.placement, this.adapter));
                        AdUnitBuilder.applyAdapterInfo(adapter, tracker, placement);
                        if (this.baseAd != null) {
                            this.baseAd.setTrackingInfo(this.adapter.getTrackingInfo());
                        }
                        this.placement.getCounter().record(this.unitId);
                        ShowReporter.ImpressionSender.report(this.adapter, this.placement, this.tracker, this.baseAd);
                        this.adObject = new AdInstance();
                        this.adObject.setAdapter(this.adapter);
                        this.adObject.setTime(System.currentTimeMillis());
                        this.adObject.setExtraInfo(UnitGroupJsonUtil.buildExtraJson(this.placement));
                        this.adObject.setPlacementId(this.placement.getPlacementId());
                        this.adObject.setFormat(SigL360.d(5286));
                        if (this.baseAd != null) {
                            this.adObject.setBaseAd(this.baseAd);
                        }
                    }
                    adInstance = this.adObject;
                }
            }
            return adInstance;
        }

        public final AdOffer getPlacement() {
            return this.placement;
        }

        public final synchronized AdInstance getCachedAdObject() {
            return this.adObject;
        }

        /**
         * placement, payload and unit id survive; with the adapter null, ensureAdObject and
         * getAdObject return null for this entry.
         */
        public final synchronized void release() {
            this.adapter = null;
            this.baseAd = null;
            this.adObject = null;
        }
    }

    private AdCache() {
    }

    /**
     * The SDK's start (SdkCore calls it as the preload manager): the cache starts empty, since the
     * entries of an earlier start hold adapters of that run.
     */
    public final void init(Context context) {
        cachedAds.clear();
    }

    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for an empty placement id, a blocking config, a null offer, an offer already
     * holding a cached instance, a missing or expired bid, no adapter, or a failed adapter init.
     */
    public final CachedAd2 loadAd(Context context, String placementId, String requestId, AdOffer adOffer, PlacementConfig placementConfig, Map<String, Object> map, ATAdRequest adRequest) {
        ATBaseAdAdapter adapter = null;
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }
        ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        // A null config passes; only not-allowed with a mode other than 1 blocks.
        if (configResult != null && !configResult.isAllowed() && configResult.getMode() != 1) {
            return null;
        }
        if (adOffer == null) {
            return null;
        }
        AdCacheRecord adRecord = AdCacheManager.getInstance().getCacheRecord(placementId, adOffer);
        if (adRecord != null && adRecord.selectCache((BidResponse) null).getAdInstance() != null) {
            return null;
        }
        CachedAd2 cachedAd = cachedAds.get(placementId);
        // An existing entry with a live adapter is returned without rechecking the bid.
        if (cachedAd != null && CachedAd2.getAdapter(cachedAd) != null) {
            return cachedAd;
        }
        BidResponse bidResponse = BidCacheManager.getInstance().getBidResponse(placementId, adOffer);
        if (bidResponse == null || bidResponse.isExpired()) {
            return null;
        }
        // The bid is applied first so the adapter loader sees the updated offer.
        adOffer.applyBidResponse(bidResponse, 0, 2, 1);
        AdapterResult adapterResult = AdAdapterLoader.loadAdapter(adOffer);
        if (adapterResult != null) {
            adapter = adapterResult.adapter;
        }
        if (adapter == null) {
            return null;
        }
        Map<String, Object> buildParams = placementConfig.buildRequestParams(placementId, requestId, adOffer, adRequest);
        if (!adapter.internalInitNetworkObjectByPlacementId(context, buildParams, map)) {
            return null;
        }
        CachedAd2 newCachedAd = new CachedAd2();
        CachedAd2.setAdapter(newCachedAd, adapter);
        CachedAd2.setPlacement(newCachedAd, adOffer);
        // Replaces any earlier entry for this placement, such as one whose adapter was released.
        cachedAds.put(placementId, newCachedAd);
        return newCachedAd;
    }

    /**
     * Never builds the instance itself: before ensureAdObject succeeds, or after it expires, this
     * returns null.
     */
    public final synchronized AdInstance getAdObject(String placementId) {
        AdInstance adInstance;
        adInstance = null;
        if (!TextUtils.isEmpty(placementId)) {
            CachedAd2 cachedAd = cachedAds.get(placementId);
            if (cachedAd == null || CachedAd2.getAdapter(cachedAd) == null || (adInstance = cachedAd.getCachedAdObject()) == null || !adInstance.isValid()) {
                adInstance = null;
            }
        }
        return adInstance;
    }

    /**
     * Compares against the offer's unit id, not the one passed to bind; on a mismatch the entry
     * stays.
     */
    public final synchronized void removeAd(String placementId, String unitId) {
        if (!TextUtils.isEmpty(placementId)) {
            CachedAd2 cachedAd = cachedAds.get(placementId);
            if (cachedAd != null && CachedAd2.getPlacementOf(cachedAd) != null && CachedAd2.getPlacementOf(cachedAd).getUnitId().equals(unitId)) {
                cachedAd.release();
                cachedAds.remove(placementId);
            }
        }
    }
}
