/*
 * Prepares the ad offers for one placement request before any network is called. buildPlacement
 * parses the placement config into five offer lists, trims the normal list against a price floor,
 * and then runs every list through processAds, which removes each offer that fails a chain of
 * filter, block, limit, cap and rule checks after logging and reporting why. processAllGroups
 * later moves offers that already have a usable cached ad or an unexpired bid out of the pending,
 * token and load pools into the sorted list. assignRanks orders candidates by weighted shuffle and
 * writes their sort and layer indices back. All state lives in shared singletons such as SdkCore,
 * the cache managers and the limit, interval and counter managers, so results depend on what those
 * hold at call time.
 */
package com.brilano.sdk.core.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdFilter;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.bid.BidCacheManager;
import com.brilano.sdk.core.bid.notice.BidResultNotifier;
import com.brilano.sdk.core.check.CounterManager;
import com.brilano.sdk.core.check.IntervalGuard;
import com.brilano.sdk.core.check.LimitManager;
import com.brilano.sdk.core.common.AdCacheManager;
import com.brilano.sdk.core.common.AdNetworkRegistry;
import com.brilano.sdk.core.common.FrequencyCapManager;
import com.brilano.sdk.core.common.AdCache;
import com.brilano.sdk.core.common.config2.AdCacheRecord;
import com.brilano.sdk.core.common.config2.AdFilterInfo;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.BidResponse;
import com.brilano.sdk.core.common.config2.CompareInput;
import com.brilano.sdk.core.common.config2.ConfigEntry;
import com.brilano.sdk.core.common.config2.CountResult;
import com.brilano.sdk.core.common.config2.ImpressionStats;
import com.brilano.sdk.core.common.config2.NetworkBlockRule;
import com.brilano.sdk.core.common.config2.NetworkResponse;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.strategy.PickListener;
import com.brilano.sdk.core.common.strategy.rule.RuleTypes;
import com.brilano.sdk.core.common.strategy.rule.api.RuleChecker;
import com.brilano.sdk.core.common.strategy.rule.impl.PluginRegistry;
import com.brilano.sdk.core.config.AdUnitParser;
import com.brilano.sdk.core.config.PlacementConfig;
import com.brilano.sdk.core.config.PriceFloorSetting;
import com.brilano.sdk.core.floor.FloorPriceManager;
import com.brilano.sdk.core.floor.OfferPreprocessor;
import com.brilano.sdk.core.floor.model.ReferencePrice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Static helpers only; every method reads or updates the shared singletons rather than fields of
 * its own.
 */
public final class PlacementPrepareUtils {
    private static final String TAG = "PlacementPrepareUtils";
    static Random random = new Random();

    /**
     * Asks the app-registered ATAdFilter of the request's placement whether to drop an offer, and
     * returns its error, or null to keep the offer. It also returns null without calling anything
     * when the payload or offer is null, no filters are registered, or none is registered for this
     * placement id. inCheckPoint is passed straight into the filter info: the callers in this file
     * pass 0 from removeRejected and rejectWithError and 1 from processAds and checkAdEligibility.
     */
    public static AdError checkFilter(int inCheckPoint, AdRequestPayload adRequestPayload, AdOffer adOffer, BidResponse bidResponse) {
        if (adRequestPayload != null && adOffer != null) {
            Map<String, ATAdFilter> adFilters = SdkCore.getInstance().getAdFilters();
            if (adFilters != null && !adFilters.isEmpty()) {
                ATAdFilter filter = adFilters.get(adRequestPayload.getPlacementId());
                if (filter != null) {
                    int typeCategory = CommonUtil2.getTypeCategory(adOffer.getUnitType());
                    String unitGroupJson = UnitGroupJsonUtil.toJson(adOffer, null);
                    double price = CommonUtil2.getPrice(adOffer);
                    // Without a bid response the filter sees the offer's own price as the sort
                    // price; every caller in this file passes null here.
                    double sortPrice = bidResponse != null ? bidResponse.sortPrice : price;
                    // The network firm id and the type category are handed to the filter as
                    // strings, next to the offer's unit-group JSON and the offer itself.
                    AdFilterInfo aTAdInfo = new AdFilterInfo(inCheckPoint, String.valueOf(adOffer.getNetworkFirmId()), String.valueOf(typeCategory), sortPrice, unitGroupJson, adOffer);
                    return filter.doFilter(aTAdInfo);
                }
            }
        }
        return null;
    }

    /**
     * Returns null only for a null config; adRequestPayload is dereferenced at once, so it must
     * not be null. The five lists are parsed, handed to the response, and then pruned by
     * processAds, so rejected offers are already gone when this returns.
     */
    public static final NetworkResponse buildPlacement(PlacementConfig config, AdRequestPayload adRequestPayload) {
        if (config == null) {
            return null;
        }
        ATAdRequest adRequest = adRequestPayload.getAdRequest();
        // The request is copied onto the config only when present, so a payload without one leaves
        // whatever request the config already holds.
        if (adRequest != null) {
            config.setAdRequest(adRequest);
        }
        List<AdOffer> eligible;
        List<AdOffer> adOffers;
        List<AdOffer> token;
        List<AdOffer> toLoad;
        List<AdOffer> validAds;
        // A specified-source request fills only the adOffers list, from the config's specified
        // units, with no price filter and no preprocessing; the other four lists start empty.
        if (adRequestPayload.isSpecifiedSourceRequest()) {
            eligible = new ArrayList<>();
            adOffers = AdUnitParser.parseSources(config, config.getSpecifiedUnits());
            token = new ArrayList<>();
            toLoad = new ArrayList<>();
            validAds = new ArrayList<>();
        } else {
            // Only the normal offers pass through filterByPrice; the token list is preprocessed
            // but never price-trimmed.
            eligible = filterByPrice(adRequestPayload, config, AdUnitParser.parseNormalOffers(config));
            adOffers = AdUnitParser.parseAdOffers(config);
            token = AdUnitParser.parseTokenOffers(config);
            // Preprocessing runs after price trimming, so offers cut by the floor are never
            // prepared.
            OfferPreprocessor.getInstance().prepare(adRequestPayload, eligible, config);
            OfferPreprocessor.getInstance().prepare(adRequestPayload, token, config);
            toLoad = AdUnitParser.parseToLoadOffers(config);
            validAds = AdUnitParser.parseValidOffers(config);
        }
        // The total is taken before processAds runs, so it counts offers that the checks below
        // will remove.
        int totalAdsCount = eligible.size() + adOffers.size() + token.size() + toLoad.size() + validAds.size();
        NetworkResponse networkResponse = new NetworkResponse(config, adRequestPayload, totalAdsCount);
        networkResponse.setEligibleOffers(eligible);
        networkResponse.setAdOffers(adOffers);
        networkResponse.setTokenOffers(token);
        networkResponse.setToLoadOffers(toLoad);
        networkResponse.setValidOffers(validAds);
        // Each call removes rejected offers in place from the same list objects handed to the
        // response above, one list at a time in this order; it uses the request held by the
        // response.
        processAds(config, networkResponse.getRequest(), eligible);
        processAds(config, networkResponse.getRequest(), adOffers);
        processAds(config, networkResponse.getRequest(), token);
        processAds(config, networkResponse.getRequest(), toLoad);
        processAds(config, networkResponse.getRequest(), validAds);
        return networkResponse;
    }

    /**
     * Delegates the ordering to CommonUtil2.weightedShuffle and returns its list; the listener
     * only records where each offer landed. Every picked offer gets its sort index. A layer index
     * is written only when it is zero or more, onto the offer and onto the offer's cache record
     * for this placement if one exists, so a cached ad carries the same layer as its offer. A
     * negative layer index leaves both untouched.
     */
    public static List<AdOffer> assignRanks(final NetworkResponse result, List<AdOffer> candidates) {
        return CommonUtil2.weightedShuffle(candidates, new PickListener() {
            @Override
            public final void onPicked(AdOffer adOffer, int sortIndex, int layerIndex) {
                adOffer.setSortIndex(sortIndex);
                if (layerIndex >= 0) {
                    adOffer.setLayerIndex(layerIndex);
                    AdCacheRecord cacheRecord = AdCacheManager.getInstance().getCacheRecord(result.getRequest().getPlacementId(), adOffer);
                    if (cacheRecord != null) {
                        cacheRecord.setLayerIndex(adOffer.getLayerIndex());
                    }
                }
            }
        });
    }

    /**
     * Drops the low-priced tail of a price-sorted offer list, based on a reference price and the
     * placement's floor settings. Offers of the kept network ids are always retained.
     */
    private static List<AdOffer> filterByPrice(AdRequestPayload adRequestPayload, PlacementConfig config, List<AdOffer> offers) {
        // A global switch that turns the price filter off returns the list as given.
        if (SdkCore.getInstance().isPriceFilterDisabled()) {
            return offers;
        }
        // A request of mode 9 on a placement whose preload is enabled and ready is not trimmed.
        if (adRequestPayload.requestMode == 9 && config.isPreloadEnabled() && config.isPreloadReady()) {
            return offers;
        }
        PriceFloorSetting floorSetting = config.getPriceFloorSetting();
        if (floorSetting == null) {
            return offers;
        }
        // Lists no longer than the minimum offer count are never trimmed; for example, with a
        // minimum of 3, a list of 3 offers comes back unchanged.
        if (offers.size() <= floorSetting.getMinOfferCount()) {
            return offers;
        }
        // A missing reference price, or one at or below zero, falls through to the final return
        // with the list unchanged and nothing reported.
        ReferencePrice referencePrice = FloorPriceManager.getInstance().findReferencePrice(adRequestPayload.getPlacementId(), config, floorSetting);
        if (referencePrice != null) {
            double refPrice = referencePrice.price;
            if (!(refPrice <= 0.0)) {
                // The floor is the configured ratio times the reference price; for example, a
                // ratio of 0.5 and a reference of 3.0 give a floor of 1.5.
                double floorPrice = floorSetting.getPriceRatio() * refPrice;
                // The scan reads prices as falling from the front, so a first offer already at or
                // below the floor means there is nothing to cut.
                if (CommonUtil2.getPrice(offers.get(0)) <= floorPrice) {
                    return offers;
                }
                // Both indices start at the last position, which the loop treats as not found yet;
                // each is set at most once, the first time its condition holds.
                int floorIndex = offers.size() - 1;
                int refIndex = offers.size() - 1;
                // first index at which each price occurs
                HashMap<String, Integer> firstIndexByPrice = new HashMap<>();
                for (int i = 0; i < offers.size(); i++) {
                    double price = CommonUtil2.getPrice(offers.get(i));
                    // Prices are keyed by their string form, so offers with equal double prices
                    // share one entry holding the first index.
                    if (!firstIndexByPrice.containsKey(String.valueOf(price))) {
                        firstIndexByPrice.put(String.valueOf(price), i);
                    }
                    // refIndex is set at the first offer priced exactly at the reference, as that
                    // index minus the minimum count. Otherwise it is set at the first offer below
                    // it, as the first index of the previous offer's price minus the minimum
                    // count, or as minus the minimum count when the very first offer is already
                    // below.
                    if (refIndex == offers.size() - 1) {
                        if (price != refPrice) {
                            if (price < refPrice) {
                                if (i > 0) {
                                    refIndex = firstIndexByPrice.get(String.valueOf(CommonUtil2.getPrice(offers.get(i - 1)))).intValue()
                                            - floorSetting.getMinOfferCount();
                                } else {
                                    refIndex = i - floorSetting.getMinOfferCount();
                                }
                            }
                        } else {
                            refIndex = i - floorSetting.getMinOfferCount();
                        }
                    }
                    // floorIndex becomes the first index priced exactly at the floor, or the index
                    // just before the first offer priced below it.
                    if (floorIndex == offers.size() - 1) {
                        if (price == floorPrice) {
                            floorIndex = i;
                        } else if (price < floorPrice) {
                            floorIndex = i - 1;
                        }
                    }
                    // The scan stops as soon as either index is at or below zero, since nothing
                    // would be cut, or once both have been found.
                    if (floorIndex <= 0 || refIndex <= 0 || floorIndex < offers.size() - 1 && refIndex < offers.size() - 1) {
                        break;
                    }
                }
                // Worked example: prices 5, 4, 3, 2, 1 with a minimum count of 1, reference 3.0
                // and ratio 0.5 (floor 1.5). The price 3 at index 2 gives refIndex 1, and the
                // price 1 at index 4 falls below the floor and gives floorIndex 3. The scan then
                // breaks, and the cut is min(3, 1) = 1.
                int cutIndex = Math.min(floorIndex, refIndex);
                // A cut at zero or below leaves nothing in front of it, so the list is returned
                // unchanged and no report is sent.
                if (cutIndex <= 0) {
                    return offers;
                }
                AdOffer cutOffer = offers.get(cutIndex);
                double cutPrice = CommonUtil2.getPrice(cutOffer);
                String cutUnitId = cutOffer.getUnitId();
                // The cut moves back to the first offer sharing the cut price, so offers of equal
                // price are kept or dropped together, and the reported unit id becomes that first
                // offer's. In the example the price 4 first appears at index 1, so the cut stays
                // at 1 and the kept list is 4, 3, 2, 1.
                Integer firstIndex = firstIndexByPrice.get(String.valueOf(cutPrice));
                if (firstIndex != null) {
                    cutIndex = firstIndex;
                    cutUnitId = offers.get(cutIndex).getUnitId();
                }
                // Offers before the cut are dropped unless they are rescued below; both kept and
                // removed are subList views over offers.
                List<AdOffer> kept = offers.subList(cutIndex, offers.size());
                int[] keptNetworkIds = floorSetting.getKeptNetworkIds();
                // Each dropped offer whose network firm id is in the kept-ids array is put back in
                // front of the kept offers, keeping its original relative order; an empty or null
                // array rescues nothing.
                if (keptNetworkIds != null && keptNetworkIds.length > 0) {
                    ArrayList<AdOffer> rescued = new ArrayList<>();
                    List<AdOffer> removed = offers.subList(0, cutIndex);
                    for (int i = 0; i < removed.size(); i++) {
                        AdOffer removedOffer = removed.get(i);
                        if (containsId(keptNetworkIds, removedOffer.getNetworkFirmId())) {
                            rescued.add(removedOffer);
                        }
                    }
                    if (rescued.size() > 0) {
                        kept.addAll(0, rescued);
                    }
                }
                // A report goes out only when a cut happened, carrying the reference source and
                // price, the cut unit and price, and the floor strategy id.
                AdReporter.reportPriceFilter(adRequestPayload, floorSetting, referencePrice.sourceId, refPrice, cutUnitId, cutPrice, floorSetting.getStrategyId());
                return kept;
            }
        }
        return offers;
    }

    /**
     * Runs only the app filter, at check point 0, over every offer and removes those it rejects,
     * mapping the filter's code to a report code, logging, reporting and marking the offer
     * filtered. Offers the filter keeps are left in place and untouched apart from the per-offer
     * payload copy.
     */
    public static void removeRejected(PlacementConfig placementModel, AdRequestPayload adRequestPayload, List<AdOffer> eligibleUnits) {
        Iterator<AdOffer> iterator = eligibleUnits.iterator();
        while (iterator.hasNext()) {
            AdOffer unit = iterator.next();
            // A fresh copy per offer receives that offer's unit details, so each report describes
            // its own offer while adRequestPayload is passed unchanged to the logger.
            AdRequestPayload internalRequestParam = adRequestPayload.copy();
            String adType = adRequestPayload.getPlacementId();
            AdUnitBuilder.fillUnitFromOffer(internalRequestParam, unit, 0, false);
            // The day and hour impression counts are read only for the log line; a missing record
            // counts as zero for both.
            ImpressionStats.ImpressionCounter impressionCounter = LimitManager.getInstance(SdkCore.getInstance().getContext()).getRecord(adType, unit.getUnitId(), segmentLevel(placementModel));
            int dayImpressionCount = impressionCounter != null ? impressionCounter.dayCount : 0;
            int hourImpressionCount = impressionCounter != null ? impressionCounter.hourCount : 0;
            AdError error = checkFilter(0, internalRequestParam, unit, null);
            if (error != null) {
                String reqCode = error.getCode();
                int c = -1;
                // Three specific filter codes map to report codes 29, 30 and 31, and any other
                // code, including an unmatched hash, maps to 9. The hash only narrows the choice
                // to one string before the equals check confirms it.
                switch (reqCode.hashCode()) {
                    case 1537309:
                        if (reqCode.equals(SigL360.d(44075))) {
                            c = 0;
                            break;
                        }
                        break;
                    case 1537310:
                        if (reqCode.equals(SigL360.d(44074))) {
                            c = 1;
                            break;
                        }
                        break;
                    case 1537311:
                        if (reqCode.equals(SigL360.d(44073))) {
                            c = 2;
                            break;
                        }
                        break;
                }
                int errorReqCode;
                switch (c) {
                    case 0:
                        errorReqCode = 29;
                        break;
                    case 1:
                        errorReqCode = 30;
                        break;
                    case 2:
                        errorReqCode = 31;
                        break;
                    default:
                        errorReqCode = 9;
                        break;
                }
                // The rejection reason is the filter's platform message, and the offer's custom
                // filter code and message are copied onto the report payload before reporting.
                unit.setFilterReason(error.getPlatformMSG());
                internalRequestParam.setCustomFilterCode(unit.getCustomFilterCode());
                internalRequestParam.setCustomFilterMessage(unit.getCustomFilterMessage());
                NetworkLogger.logCallDetails(adType, adRequestPayload, error.getPlatformMSG(), unit, dayImpressionCount, hourImpressionCount);
                AdReporter.reportAdErrorAsync(internalRequestParam, errorReqCode, error);
                // The offer is flagged as filtered before the iterator drops it, so the flag
                // survives on the object even though the list no longer holds it.
                unit.markFiltered();
                iterator.remove();
            }
        }
    }

    /**
     * Moves each pool offer that is ready, either with a cached ad instance or with an unexpired
     * bid response, out of the pool and into eligible at its sorted place. Offers that
     * shouldSkipAd rejects, or that have neither, stay in the pool. Every native pool offer is
     * added to outputNativeOffers, and is taken out again only when it moved and is native-ready.
     * A null eligible or pool list does nothing, but adRequestPayload is read before those checks,
     * so it must not be null.
     */
    private static void moveEligible(List<AdOffer> eligible, List<AdOffer> pool, AdRequestPayload adRequestPayload, List<AdOffer> outputNativeOffers) {
        String adType = adRequestPayload.getPlacementId();
        if (eligible == null) {
            return;
        }
        if (pool == null) {
            return;
        }
        boolean hasS2S = false;
        // The pool is walked from its end, so remove(i) shifts only entries already visited.
        for (int i = pool.size() - 1; i >= 0; i--) {
            AdOffer unit = pool.get(i);
            if (unit.isNative()) {
                outputNativeOffers.add(unit);
            }
            if (!shouldSkipAd(adType, unit)) {
                AdCacheRecord bidResult = AdCacheManager.getInstance().getCacheRecord(adType, unit);
                AdOffer ready = null;
                AdInstance cachedInstance;
                if (bidResult != null) {
                    // A cached ad takes priority: when the placement has a cache record for the
                    // offer, its selected cache's ad instance is used if present.
                    cachedInstance = bidResult.selectCache((BidResponse) null).getAdInstance();
                } else {
                    cachedInstance = null;
                }
                if (cachedInstance != null) {
                    // The offer takes the cached adapter's unit-group info and counts as ready
                    // without a bid lookup.
                    unit.applyCachedBid(cachedInstance.getAdapter().getUnitGroupInfo(), 0, 3, 1);
                    ready = unit;
                }
                if (ready == null) {
                    try {
                        // Without a cached ad, a bid response still valid makes the offer ready;
                        // an expired one triggers a loss notice with reason 25, and the offer
                        // stays in the pool.
                        BidResponse bidResponse = BidCacheManager.getInstance().getBidResponse(adType, unit);
                        if (bidResponse != null && !bidResponse.isExpired()) {
                            unit.applyBidResponse(bidResponse, 0, 2, 1);
                            ready = unit;
                        } else if (bidResponse != null) {
                            BidResultNotifier.sendLossNotice(bidResponse, new CompareInput(1, unit, adRequestPayload), true, 25);
                        }
                    } catch (Throwable th) {
                        // a failing bid lookup leaves the offer in its pool
                    }
                }
                if (ready != null) {
                    try {
                        // Any moved offer of bid type 7 sets a flag that clears the rest of that
                        // type from the pool after the walk.
                        if (unit.getBidType() == 7) {
                            hasS2S = true;
                        }
                        pool.remove(i);
                        // Moved offers are inserted by sort order rather than appended, so
                        // eligible stays ordered as offers arrive from several pools.
                        CommonUtil2.insertSorted(eligible, unit);
                        if (unit.isNative() && unit.isNativeReady()) {
                            outputNativeOffers.remove(unit);
                        }
                    } catch (Exception e) {
                        // ignored, the offer is simply not moved
                    }
                }
            }
        }
        // Once one bid-type-7 offer has moved, every remaining bid-type-7 offer in this pool is
        // removed, again walking from the end.
        if (hasS2S) {
            for (int i2 = pool.size() - 1; i2 >= 0; i2--) {
                if (pool.get(i2).getBidType() == 7) {
                    pool.remove(i2);
                }
            }
        }
    }

    /**
     * Runs the same ordered checks as processAds on one candidate and returns true as soon as one
     * rejects it, after setting its filter reason, logging and reporting; later checks do not run.
     * False means the candidate passed all of them. The order is: network block config, app filter
     * at check point 1, global blocked network ids, cache-blocked unit, request limit, request
     * interval, show cap, placement-blocked units and networks, header-bidding preload, load cap
     * and block rule, frequency cap, request limit type, counter strategy, request count, then the
     * placement's rule plugin. Unlike processAds it neither marks nor removes the candidate.
     */
    private static boolean checkAdEligibility(int callMode, PlacementConfig placementModel, AdRequestPayload adRequestPayload, AdOffer candidate) {
        String msgSkip = SigL360.d(44082);
        String msgBlock1 = SigL360.d(81684);
        String msgBlock2 = SigL360.d(81685);
        String msgBlock3 = SigL360.d(81686);
        AdRequestPayload internalRequestParam = adRequestPayload.copy();
        String adType = adRequestPayload.getPlacementId();
        AdUnitBuilder.fillUnitFromOffer(internalRequestParam, candidate, 0, false);
        // A missing impression record counts as zero day and hour impressions for the log lines
        // below.
        ImpressionStats.ImpressionCounter impressionCounter = LimitManager.getInstance(SdkCore.getInstance().getContext()).getRecord(adType, candidate.getUnitId(), segmentLevel(placementModel));
        int dayImpressionCount = impressionCounter != null ? impressionCounter.dayCount : 0;
        int hourImpressionCount = impressionCounter != null ? impressionCounter.hourCount : 0;
        Context context = SdkCore.getInstance().getContext();
        Pair forceConfig = SdkCore.getInstance().getNetworkBlockConfig();
        String errorDesc = "";
        // The block config applies only when its first value is 1; a null or empty id list then
        // rejects every offer with report code 27, and otherwise only offers whose network firm id
        // is listed are rejected, with 28.
        if (forceConfig != null && ((Integer) forceConfig.first).intValue() == 1) {
            List<String> types = (List<String>) forceConfig.second;
            String reqCode = SigL360.d(44076);
            if (types == null || types.isEmpty()) {
                String reason = SigL360.d(81688);
                candidate.setFilterReason(reason);
                NetworkLogger.logCallDetails(adType, adRequestPayload, reason, candidate, dayImpressionCount, hourImpressionCount);
                AdReporter.reportAdErrorAsync(internalRequestParam, 27, ErrorCode.getErrorCode(reqCode, "", reason));
                return true;
            }
            if (types.contains(String.valueOf(candidate.getNetworkFirmId()))) {
                String reason = SigL360.d(81687);
                candidate.setFilterReason(reason);
                NetworkLogger.logCallDetailsWithExtras(adType, adRequestPayload, reason, candidate, dayImpressionCount, hourImpressionCount, types);
                AdReporter.reportAdErrorAsync(internalRequestParam, 28, ErrorCode.getErrorCode(reqCode, "", reason));
                return true;
            }
        }
        // The app filter result maps to report codes 29, 30, 31, or 9 exactly as in
        // removeRejected.
        AdError error = checkFilter(1, internalRequestParam, candidate, null);
        if (error != null) {
            String reqCode = error.getCode();
            int c = -1;
            switch (reqCode.hashCode()) {
                case 1537309:
                    if (reqCode.equals(SigL360.d(44075))) {
                        c = 0;
                        break;
                    }
                    break;
                case 1537310:
                    if (reqCode.equals(SigL360.d(44074))) {
                        c = 1;
                        break;
                    }
                    break;
                case 1537311:
                    if (reqCode.equals(SigL360.d(44073))) {
                        c = 2;
                        break;
                    }
                    break;
            }
            int errorReqCode;
            switch (c) {
                case 0:
                    errorReqCode = 29;
                    break;
                case 1:
                    errorReqCode = 30;
                    break;
                case 2:
                    errorReqCode = 31;
                    break;
                default:
                    errorReqCode = 9;
                    break;
            }
            candidate.setFilterReason(error.getPlatformMSG());
            internalRequestParam.setCustomFilterCode(candidate.getCustomFilterCode());
            internalRequestParam.setCustomFilterMessage(candidate.getCustomFilterMessage());
            NetworkLogger.logCallDetails(adType, adRequestPayload, error.getPlatformMSG(), candidate, dayImpressionCount, hourImpressionCount);
            AdReporter.reportAdErrorAsync(internalRequestParam, errorReqCode, error);
            return true;
        }
        List<String> blockedIds = SdkCore.getInstance().getCachedListDefault();
        SdkCore.getInstance();
        if (SdkCore.listContains(blockedIds, String.valueOf(candidate.getNetworkFirmId()))) {
            String reason = SigL360.d(81689);
            candidate.setFilterReason(reason);
            NetworkLogger.logCallDetailsWithExtras(adType, adRequestPayload, SigL360.d(81689), candidate, dayImpressionCount, hourImpressionCount, blockedIds);
            AdReporter.reportAdErrorAsync(internalRequestParam, 14, ErrorCode.getErrorCode(SigL360.d(44079), "", reason));
            return true;
        }
        // The cache-backed unit block is consulted only for cacheable offers.
        if (UnitGroupJsonUtil.isCacheableOffer(candidate) && AdCache.getInstance(context).isUnitBlocked(candidate.getUnitId())) {
            String reason = SigL360.d(81690);
            candidate.setFilterReason(reason);
            NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81690), candidate, dayImpressionCount, hourImpressionCount);
            AdReporter.reportAdErrorAsync(internalRequestParam, 12, ErrorCode.getErrorCode(SigL360.d(44081), "", reason));
            return true;
        }
        // -1 means within the limit; limit codes 8 to 11 report as 19 to 22 and any other code as
        // 2. The filter state -5 marks a limit rejection.
        int limitCode = LimitManager.getInstance(context).checkRequestLimit(adType, candidate, segmentLevel(placementModel));
        if (limitCode != -1) {
            candidate.setFilterState(-5);
            String reason = SigL360.d(81691);
            candidate.setFilterReason(reason);
            NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81691), candidate, dayImpressionCount, hourImpressionCount);
            int errorReqCode;
            switch (limitCode) {
                case 8:
                    errorReqCode = 19;
                    break;
                case 9:
                    errorReqCode = 20;
                    break;
                case 10:
                    errorReqCode = 21;
                    break;
                case 11:
                    errorReqCode = 22;
                    break;
                default:
                    errorReqCode = 2;
                    break;
            }
            AdReporter.reportAdErrorAsync(internalRequestParam, errorReqCode, ErrorCode.getErrorCode(SigL360.d(16525), "", reason));
            return true;
        }
        IntervalGuard.getInstance();
        // -1 means the interval has passed; codes 12 and 13 report as 23 and 24 and any other code
        // as 3.
        int intervalCode = IntervalGuard.checkRequestInterval(adType, candidate);
        if (intervalCode != -1) {
            candidate.setFilterState(-6);
            String reason = SigL360.d(81692);
            candidate.setFilterReason(reason);
            NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81692), candidate, dayImpressionCount, hourImpressionCount);
            int errorReqCode;
            switch (intervalCode) {
                case 12:
                    errorReqCode = 23;
                    break;
                case 13:
                    errorReqCode = 24;
                    break;
                default:
                    errorReqCode = 3;
                    break;
            }
            AdReporter.reportAdErrorAsync(internalRequestParam, errorReqCode, ErrorCode.getErrorCode(SigL360.d(16534), "", reason));
            return true;
        }
        // A show-capped offer gets filter state -6, the same state as an interval rejection, and
        // reports code 4.
        boolean frequencyCapped = FrequencyCapManager.getInstance().isShowCapped(candidate);
        String noAdError = SigL360.d(44059);
        if (frequencyCapped) {
            candidate.setFilterState(-6);
            String msg = SigL360.d(81693);
            candidate.setFilterReason(msg);
            NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81693), candidate, dayImpressionCount, hourImpressionCount);
            AdReporter.reportAdErrorAsync(internalRequestParam, 4, ErrorCode.getErrorCode(noAdError, "", msg));
            return true;
        }
        List<String> blockedGroups = SdkCore.getInstance().getPlacementBlockedUnits(adType);
        if (blockedGroups != null && blockedGroups.contains(candidate.getUnitId())) {
            candidate.setFilterState(-8);
            String msg = SigL360.d(81694);
            candidate.setFilterReason(msg);
            NetworkLogger.logCallDetailsWithExtras(adType, adRequestPayload, SigL360.d(81694), candidate, dayImpressionCount, hourImpressionCount, blockedGroups);
            AdReporter.reportAdErrorAsync(internalRequestParam, 5, ErrorCode.getErrorCode(SigL360.d(44085), "", msg));
            return true;
        }
        List<String> blockedSources = SdkCore.getInstance().getPlacementBlockedNetworks(adType);
        if (blockedSources != null && blockedSources.contains(String.valueOf(candidate.getNetworkFirmId()))) {
            candidate.setFilterState(-8);
            String msg = SigL360.d(81695);
            candidate.setFilterReason(msg);
            NetworkLogger.logCallDetailsWithExtras(adType, adRequestPayload, SigL360.d(81695), candidate, dayImpressionCount, hourImpressionCount, blockedSources);
            AdReporter.reportAdErrorAsync(internalRequestParam, 9, ErrorCode.getErrorCode(SigL360.d(44084), "", msg));
            return true;
        }
        if (candidate.isHeaderBidding()) {
            Boolean bigDataPreload;
            // For a cacheable header-bidding offer with a preload answer, true rejects with code
            // 13 and false lets it pass, skipping the load-cap check. Only when the offer is not
            // cacheable or there is no answer is the load cap checked.
            if (UnitGroupJsonUtil.isCacheableOffer(candidate) && (bigDataPreload = AdCache.getInstance(context).isUnitPreloaded(candidate.getUnitId())) != null) {
                if (bigDataPreload) {
                    candidate.setFilterReason(SigL360.d(81696));
                    NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81697), candidate, dayImpressionCount, hourImpressionCount);
                    AdReporter.reportAdErrorAsync(internalRequestParam, 13, ErrorCode.getErrorCode(SigL360.d(44080), "", SigL360.d(81698)));
                    return true;
                }
            } else if (FrequencyCapManager.getInstance().isLoadCapped(candidate)) {
                candidate.setFilterState(-7);
                String msg = SigL360.d(81697);
                candidate.setFilterReason(msg);
                NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81697), candidate, dayImpressionCount, hourImpressionCount);
                AdReporter.reportAdErrorAsync(internalRequestParam, 4, ErrorCode.getErrorCode(noAdError, "", msg));
                return true;
            }
            // The placement's block rule applies only to bid type 2 offers whose bid request type
            // is not 1, and this report is sent with adRequestPayload itself rather than the
            // per-offer copy.
            if (candidate.getBidRequestType() != 1 && candidate.getBidType() == 2) {
                NetworkBlockRule blockRule = AdNetworkRegistry.getInstance().getBlockRule(adType);
                if (blockRule != null && blockRule.matches(candidate)) {
                    candidate.setFilterState(-7);
                    candidate.setFilterReason(msgBlock3);
                    NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81686), candidate, dayImpressionCount, hourImpressionCount);
                    AdReporter.reportAdErrorAsync(adRequestPayload, 7, ErrorCode.getErrorCode(SigL360.d(44058), "", msgBlock3));
                    return true;
                }
            }
        }
        // The frequency cap check is the first step that depends on the call mode; a capped offer
        // gets filter state -8 and reports code 10.
        if (FrequencyCapManager.getInstance().isFrequencyCapped(callMode, placementModel, candidate)) {
            candidate.setFilterState(-8);
            candidate.setFilterReason(msgBlock2);
            NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81685), candidate, dayImpressionCount, hourImpressionCount);
            AdReporter.reportAdErrorAsync(internalRequestParam, 10, ErrorCode.getErrorCode(SigL360.d(44083), "", msgBlock2));
            return true;
        }
        // Offers of request limit type 1 are rejected in any call mode other than 0.
        if (callMode != 0 && candidate.getRequestLimitType() == 1) {
            candidate.setFilterReason(msgBlock1);
            NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81684), candidate, dayImpressionCount, hourImpressionCount);
            AdReporter.reportAdErrorAsync(internalRequestParam, 11, ErrorCode.getErrorCode(msgSkip, msgSkip, msgBlock1));
            return true;
        }
        // A strategy code other than -1 is reported directly as the report code.
        int strategyCode = CounterManager.getInstance().checkRequestCount(context, candidate, adType, segmentLevel(placementModel));
        if (strategyCode != -1) {
            String reason = SigL360.d(81699);
            candidate.setFilterReason(reason);
            NetworkLogger.logCallDetails(adType, adRequestPayload, reason, candidate, dayImpressionCount, hourImpressionCount);
            AdReporter.reportAdErrorAsync(internalRequestParam, strategyCode, ErrorCode.getErrorCode(SigL360.d(11664), "", reason));
            return true;
        }
        CounterManager.getInstance();
        // Any non-null count result rejects, even one without an error, in which case the reason
        // stays an empty string and a null error is reported.
        CountResult countResult = CounterManager.getRequestCount(context, candidate);
        if (countResult != null) {
            AdError adError = countResult.getError();
            if (adError != null) {
                errorDesc = adError.getDesc();
            }
            candidate.setFilterReason(errorDesc);
            NetworkLogger.logCallDetails(adType, adRequestPayload, errorDesc, candidate, dayImpressionCount, hourImpressionCount);
            AdReporter.reportAdErrorAsync(internalRequestParam, countResult.getReportCode(), adError);
            return true;
        }
        // Without a rule plugin, or without a matching rule, the candidate passes. A matched
        // PRIMARY rule reports 16, and any other rule type reports 17.
        RuleChecker ruleChecker = PluginRegistry.getPlugin(adType, RuleChecker.class);
        if (ruleChecker != null) {
            ConfigEntry matchedRule = ruleChecker.findMatchingRule(candidate);
            if (matchedRule != null) {
                int ruleErrorCode;
                String reqCode;
                String errorMsg;
                if (matchedRule.getRuleType() == RuleTypes.Type.PRIMARY) {
                    ruleErrorCode = 16;
                    reqCode = SigL360.d(44078);
                    errorMsg = SigL360.d(81700);
                } else {
                    ruleErrorCode = 17;
                    reqCode = SigL360.d(44077);
                    errorMsg = SigL360.d(81701);
                }
                candidate.setFilterReason(errorMsg);
                NetworkLogger.logCallDetails(adType, adRequestPayload, errorMsg, candidate, dayImpressionCount, hourImpressionCount);
                AdReporter.reportAdErrorAsync(internalRequestParam, ruleErrorCode, ErrorCode.getErrorCode(reqCode, reqCode, errorMsg));
                return true;
            }
        }
        return false;
    }

    /**
     * Applies only the app filter, at check point 0, to one offer and returns true when it
     * rejects, after the same code mapping, logging and reporting as removeRejected; the offer is
     * neither marked filtered nor removed.
     */
    private static boolean rejectWithError(PlacementConfig placementModel, AdRequestPayload adRequestPayload, AdOffer unit) {
        AdRequestPayload internalRequestParam = adRequestPayload.copy();
        String adType = adRequestPayload.getPlacementId();
        AdUnitBuilder.fillUnitFromOffer(internalRequestParam, unit, 0, false);
        ImpressionStats.ImpressionCounter impressionCounter = LimitManager.getInstance(SdkCore.getInstance().getContext()).getRecord(adType, unit.getUnitId(), segmentLevel(placementModel));
        int dayImpressionCount = impressionCounter != null ? impressionCounter.dayCount : 0;
        int hourImpressionCount = impressionCounter != null ? impressionCounter.hourCount : 0;
        AdError error = checkFilter(0, internalRequestParam, unit, null);
        if (error != null) {
            String reqCode = error.getCode();
            int c = -1;
            switch (reqCode.hashCode()) {
                case 1537309:
                    if (reqCode.equals(SigL360.d(44075))) {
                        c = 0;
                        break;
                    }
                    break;
                case 1537310:
                    if (reqCode.equals(SigL360.d(44074))) {
                        c = 1;
                        break;
                    }
                    break;
                case 1537311:
                    if (reqCode.equals(SigL360.d(44073))) {
                        c = 2;
                        break;
                    }
                    break;
            }
            int errorReqCode;
            switch (c) {
                case 0:
                    errorReqCode = 29;
                    break;
                case 1:
                    errorReqCode = 30;
                    break;
                case 2:
                    errorReqCode = 31;
                    break;
                default:
                    errorReqCode = 9;
                    break;
            }
            unit.setFilterReason(error.getPlatformMSG());
            internalRequestParam.setCustomFilterCode(unit.getCustomFilterCode());
            internalRequestParam.setCustomFilterMessage(unit.getCustomFilterMessage());
            NetworkLogger.logCallDetails(adType, adRequestPayload, error.getPlatformMSG(), unit, dayImpressionCount, hourImpressionCount);
            AdReporter.reportAdErrorAsync(internalRequestParam, errorReqCode, error);
            return true;
        }
        return false;
    }

    /**
     * Decides whether moveEligible must leave an offer in its pool. A cacheable offer is not
     * skipped when it has an unexpired bid response that has source code, or a cached adapter for
     * the same unit id that allows cache reuse. Failing both, a non-null decision from AdCache
     * wins. Otherwise, and for every non-cacheable offer, the offer is skipped only when its cache
     * mode is 2.
     */
    private static boolean shouldSkipAd(String adType, AdOffer offer) {
        if (UnitGroupJsonUtil.isCacheableOffer(offer)) {
            BidResponse response = BidCacheManager.getInstance().getBidResponse(adType, offer);
            if (response != null && !response.isExpired() && response.hasSourceCode()) {
                return false;
            }
            AdCacheRecord adResult = AdCacheManager.getInstance().getCacheRecord(adType, offer);
            if (adResult != null) {
                AdInstance adInstance = adResult.selectCache((BidResponse) null).getAdInstance();
                // Each link of the adapter chain is null-checked before the unit ids are compared,
                // and TextUtils.equals also treats two null ids as equal.
                if (adInstance != null && adInstance.getAdapter() != null && adInstance.getAdapter().getUnitGroupInfo() != null
                        && TextUtils.equals(adInstance.getAdapter().getUnitGroupInfo().getUnitId(), offer.getUnitId())
                        && adInstance.getAdapter().getUnitGroupInfo().canReuseCache()) {
                    return false;
                }
            }
            Boolean bigPreload = AdCache.getInstance(SdkCore.getInstance().getContext()).shouldSkipLoad(offer);
            if (bigPreload != null) {
                return bigPreload;
            }
        }
        return offer.getCacheMode() == 2;
    }

    /**
     * Linear scan of the array; callers must pass a non-null array, since iterating a null one
     * throws.
     */
    private static boolean containsId(int[] idArray, int idToCheck) {
        for (int i : idArray) {
            if (i == idToCheck) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pulls ready offers into the sorted list from the pending, token and load pools, in that
     * order, so offers from earlier pools are inserted first. outputNativeOffers collects the
     * native offers of all three pools, apart from those that moved and are native-ready.
     */
    public static void processAllGroups(NetworkResponse result, List<AdOffer> outputNativeOffers) {
        List<AdOffer> api = result.getSortedOffers();
        List<AdOffer> tk = result.getPendingOffers();
        List<AdOffer> token = result.getTokenPool();
        List<AdOffer> toLoad = result.getLoadPool();
        moveEligible(api, tk, result.getRequest(), outputNativeOffers);
        moveEligible(api, token, result.getRequest(), outputNativeOffers);
        moveEligible(api, toLoad, result.getRequest(), outputNativeOffers);
    }

    /**
     * Applies the ordered eligibility checks to each offer in place. An offer passes only by
     * reaching one of the continue statements at the rule-plugin step, which skip the removal at
     * the end of the loop body. Each rejection sets the reason, logs, reports with its code, and
     * falls out of the labeled block.
     */
    private static void processAds(PlacementConfig placementModel, AdRequestPayload adRequestPayload, List<AdOffer> ads) {
        String msgSkip = SigL360.d(44082);
        String msgBlock1 = SigL360.d(81684);
        String msgBlock2 = SigL360.d(81685);
        String msgBlock3 = SigL360.d(81686);
        Iterator<AdOffer> iterator = ads.iterator();
        while (iterator.hasNext()) {
            AdOffer adOffer = iterator.next();
            // The call mode is the request mode, read again for each offer.
            int callMode = adRequestPayload.requestMode;
            // Each offer gets its own payload copy filled with its unit details, which the reports
            // use while the log lines get the original.
            AdRequestPayload internalRequestParam = adRequestPayload.copy();
            String adType = adRequestPayload.getPlacementId();
            AdUnitBuilder.fillUnitFromOffer(internalRequestParam, adOffer, 0, false);
            ImpressionStats.ImpressionCounter impressionCounter = LimitManager.getInstance(SdkCore.getInstance().getContext()).getRecord(adType, adOffer.getUnitId(), segmentLevel(placementModel));
            int dayImpressionCount = impressionCounter != null ? impressionCounter.dayCount : 0;
            int hourImpressionCount = impressionCounter != null ? impressionCounter.hourCount : 0;
            Context context = SdkCore.getInstance().getContext();
            Pair forceConfig = SdkCore.getInstance().getNetworkBlockConfig();
            String errorDesc = "";
            // every branch that leaves this block has rejected the offer, which is then removed below
            rejected:
            {
                // A first value of 1 turns the network block on: a null or empty id list rejects
                // every offer with report code 27, otherwise only listed network firm ids are
                // rejected, with 28.
                if (forceConfig != null && ((Integer) forceConfig.first).intValue() == 1) {
                    List<String> types = (List<String>) forceConfig.second;
                    String reqCode = SigL360.d(44076);
                    if (types == null || types.isEmpty()) {
                        String reason = SigL360.d(81688);
                        adOffer.setFilterReason(reason);
                        NetworkLogger.logCallDetails(adType, adRequestPayload, reason, adOffer, dayImpressionCount, hourImpressionCount);
                        AdReporter.reportAdErrorAsync(internalRequestParam, 27, ErrorCode.getErrorCode(reqCode, "", reason));
                        break rejected;
                    }
                    if (types.contains(String.valueOf(adOffer.getNetworkFirmId()))) {
                        String reason = SigL360.d(81687);
                        adOffer.setFilterReason(reason);
                        NetworkLogger.logCallDetailsWithExtras(adType, adRequestPayload, reason, adOffer, dayImpressionCount, hourImpressionCount, types);
                        AdReporter.reportAdErrorAsync(internalRequestParam, 28, ErrorCode.getErrorCode(reqCode, "", reason));
                        break rejected;
                    }
                }
                AdError error = checkFilter(1, internalRequestParam, adOffer, null);
                // Report code 9 is the fallback, and the default case below keeps it for any
                // filter code other than the three that map to 29, 30 and 31.
                int errorReqCode = 9;
                if (error != null) {
                    String reqCode = error.getCode();
                    int c = -1;
                    switch (reqCode.hashCode()) {
                        case 1537309:
                            if (reqCode.equals(SigL360.d(44075))) {
                                c = 0;
                                break;
                            }
                            break;
                        case 1537310:
                            if (reqCode.equals(SigL360.d(44074))) {
                                c = 1;
                                break;
                            }
                            break;
                        case 1537311:
                            if (reqCode.equals(SigL360.d(44073))) {
                                c = 2;
                                break;
                            }
                            break;
                    }
                    switch (c) {
                        case 0:
                            errorReqCode = 29;
                            break;
                        case 1:
                            errorReqCode = 30;
                            break;
                        case 2:
                            errorReqCode = 31;
                            break;
                        default:
                            break;
                    }
                    adOffer.setFilterReason(error.getPlatformMSG());
                    internalRequestParam.setCustomFilterCode(adOffer.getCustomFilterCode());
                    internalRequestParam.setCustomFilterMessage(adOffer.getCustomFilterMessage());
                    NetworkLogger.logCallDetails(adType, adRequestPayload, error.getPlatformMSG(), adOffer, dayImpressionCount, hourImpressionCount);
                    AdReporter.reportAdErrorAsync(internalRequestParam, errorReqCode, error);
                } else {
                    // From here each check sits in the else of the one before, so it runs only
                    // when all earlier checks passed; a branch that reports simply reaches the end
                    // of the labeled block and the offer is removed.
                    List<String> blockedIds = SdkCore.getInstance().getCachedListDefault();
                    SdkCore.getInstance();
                    if (SdkCore.listContains(blockedIds, String.valueOf(adOffer.getNetworkFirmId()))) {
                        String reason = SigL360.d(81689);
                        adOffer.setFilterReason(reason);
                        NetworkLogger.logCallDetailsWithExtras(adType, adRequestPayload, SigL360.d(81689), adOffer, dayImpressionCount, hourImpressionCount, blockedIds);
                        AdReporter.reportAdErrorAsync(internalRequestParam, 14, ErrorCode.getErrorCode(SigL360.d(44079), "", reason));
                    } else if (UnitGroupJsonUtil.isCacheableOffer(adOffer) && AdCache.getInstance(context).isUnitBlocked(adOffer.getUnitId())) {
                        String reason = SigL360.d(81690);
                        adOffer.setFilterReason(reason);
                        NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81690), adOffer, dayImpressionCount, hourImpressionCount);
                        AdReporter.reportAdErrorAsync(internalRequestParam, 12, ErrorCode.getErrorCode(SigL360.d(44081), "", reason));
                    } else {
                        // -1 means within the limit; codes 8 to 11 report as 19 to 22 and any
                        // other as 2.
                        int limitCode = LimitManager.getInstance(context).checkRequestLimit(adType, adOffer, segmentLevel(placementModel));
                        if (limitCode != -1) {
                            adOffer.setFilterState(-5);
                            String reason = SigL360.d(81691);
                            adOffer.setFilterReason(reason);
                            NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81691), adOffer, dayImpressionCount, hourImpressionCount);
                            int limitErrorCode;
                            switch (limitCode) {
                                case 8:
                                    limitErrorCode = 19;
                                    break;
                                case 9:
                                    limitErrorCode = 20;
                                    break;
                                case 10:
                                    limitErrorCode = 21;
                                    break;
                                case 11:
                                    limitErrorCode = 22;
                                    break;
                                default:
                                    limitErrorCode = 2;
                                    break;
                            }
                            AdReporter.reportAdErrorAsync(internalRequestParam, limitErrorCode, ErrorCode.getErrorCode(SigL360.d(16525), "", reason));
                        } else {
                            IntervalGuard.getInstance();
                            // -1 means the interval has passed; codes 12 and 13 report as 23 and
                            // 24 and any other as 3.
                            int intervalCode = IntervalGuard.checkRequestInterval(adType, adOffer);
                            if (intervalCode != -1) {
                                adOffer.setFilterState(-6);
                                String reason = SigL360.d(81692);
                                adOffer.setFilterReason(reason);
                                NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81692), adOffer, dayImpressionCount, hourImpressionCount);
                                int intervalErrorCode;
                                switch (intervalCode) {
                                    case 12:
                                        intervalErrorCode = 23;
                                        break;
                                    case 13:
                                        intervalErrorCode = 24;
                                        break;
                                    default:
                                        intervalErrorCode = 3;
                                        break;
                                }
                                AdReporter.reportAdErrorAsync(internalRequestParam, intervalErrorCode, ErrorCode.getErrorCode(SigL360.d(16534), "", reason));
                            } else {
                                // Filter states used below: -6 for interval and show-cap
                                // rejections, -7 for load-cap and block-rule rejections, and -8
                                // for blocked units, blocked networks and the frequency cap.
                                boolean frequencyCapped = FrequencyCapManager.getInstance().isShowCapped(adOffer);
                                String noAdError = SigL360.d(44059);
                                if (frequencyCapped) {
                                    adOffer.setFilterState(-6);
                                    String msg = SigL360.d(81693);
                                    adOffer.setFilterReason(msg);
                                    NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81693), adOffer, dayImpressionCount, hourImpressionCount);
                                    AdReporter.reportAdErrorAsync(internalRequestParam, 4, ErrorCode.getErrorCode(noAdError, "", msg));
                                } else {
                                    List<String> blockedGroups = SdkCore.getInstance().getPlacementBlockedUnits(adType);
                                    if (blockedGroups != null && blockedGroups.contains(adOffer.getUnitId())) {
                                        adOffer.setFilterState(-8);
                                        String msg = SigL360.d(81694);
                                        adOffer.setFilterReason(msg);
                                        NetworkLogger.logCallDetailsWithExtras(adType, adRequestPayload, SigL360.d(81694), adOffer, dayImpressionCount, hourImpressionCount, blockedGroups);
                                        AdReporter.reportAdErrorAsync(internalRequestParam, 5, ErrorCode.getErrorCode(SigL360.d(44085), "", msg));
                                    } else {
                                        List<String> blockedSources = SdkCore.getInstance().getPlacementBlockedNetworks(adType);
                                        if (blockedSources != null && blockedSources.contains(String.valueOf(adOffer.getNetworkFirmId()))) {
                                            adOffer.setFilterState(-8);
                                            String msg = SigL360.d(81695);
                                            adOffer.setFilterReason(msg);
                                            NetworkLogger.logCallDetailsWithExtras(adType, adRequestPayload, SigL360.d(81695), adOffer, dayImpressionCount, hourImpressionCount, blockedSources);
                                            AdReporter.reportAdErrorAsync(internalRequestParam, 9, ErrorCode.getErrorCode(SigL360.d(44084), "", msg));
                                        } else {
                                            // For a cacheable header-bidding offer with a preload
                                            // answer, true rejects with code 13 and false skips
                                            // the load-cap check; only without an answer is the
                                            // load cap checked. Both paths then reach the block
                                            // rule for bid type 2 offers whose bid request type is
                                            // not 1.
                                            if (adOffer.isHeaderBidding()) {
                                                Boolean bigPreload;
                                                if (UnitGroupJsonUtil.isCacheableOffer(adOffer) && (bigPreload = AdCache.getInstance(context)
                                                        .isUnitPreloaded(adOffer.getUnitId())) != null) {
                                                    if (bigPreload) {
                                                        adOffer.setFilterReason(SigL360.d(81696));
                                                        NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81697), adOffer, dayImpressionCount, hourImpressionCount);
                                                        AdReporter.reportAdErrorAsync(internalRequestParam, 13,
                                                                ErrorCode.getErrorCode(SigL360.d(44080), "", SigL360.d(81698)));
                                                        break rejected;
                                                    }
                                                } else if (FrequencyCapManager.getInstance().isLoadCapped(adOffer)) {
                                                    adOffer.setFilterState(-7);
                                                    String msg = SigL360.d(81697);
                                                    adOffer.setFilterReason(msg);
                                                    NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81697), adOffer, dayImpressionCount, hourImpressionCount);
                                                    AdReporter.reportAdErrorAsync(internalRequestParam, 4, ErrorCode.getErrorCode(noAdError, "", msg));
                                                    break rejected;
                                                }
                                                if (adOffer.getBidRequestType() != 1 && adOffer.getBidType() == 2) {
                                                    NetworkBlockRule fanAdProvider = AdNetworkRegistry.getInstance().getBlockRule(adType);
                                                    if (fanAdProvider != null && fanAdProvider.matches(adOffer)) {
                                                        adOffer.setFilterState(-7);
                                                        adOffer.setFilterReason(msgBlock3);
                                                        NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81686), adOffer, dayImpressionCount, hourImpressionCount);
                                                        // This report is sent with adRequestPayload itself
                                                        // rather than the per-offer copy.
                                                        AdReporter.reportAdErrorAsync(adRequestPayload, 7, ErrorCode.getErrorCode(SigL360.d(44058), "", msgBlock3));
                                                        break rejected;
                                                    }
                                                }
                                            }
                                            if (FrequencyCapManager.getInstance().isFrequencyCapped(callMode, placementModel, adOffer)) {
                                                adOffer.setFilterState(-8);
                                                adOffer.setFilterReason(msgBlock2);
                                                NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81685), adOffer, dayImpressionCount, hourImpressionCount);
                                                AdReporter.reportAdErrorAsync(internalRequestParam, 10, ErrorCode.getErrorCode(SigL360.d(44083), "", msgBlock2));
                                            } else if (callMode != 0 && adOffer.getRequestLimitType() == 1) {
                                                adOffer.setFilterReason(msgBlock1);
                                                NetworkLogger.logCallDetails(adType, adRequestPayload, SigL360.d(81684), adOffer, dayImpressionCount, hourImpressionCount);
                                                AdReporter.reportAdErrorAsync(internalRequestParam, 11, ErrorCode.getErrorCode(msgSkip, msgSkip, msgBlock1));
                                            } else {
                                                int strategyCode = CounterManager.getInstance().checkRequestCount(context, adOffer, adType, segmentLevel(placementModel));
                                                if (strategyCode != -1) {
                                                    String reason = SigL360.d(81699);
                                                    adOffer.setFilterReason(reason);
                                                    NetworkLogger.logCallDetails(adType, adRequestPayload, reason, adOffer, dayImpressionCount, hourImpressionCount);
                                                    // A strategy code other than -1 becomes the report
                                                    // code itself.
                                                    AdReporter.reportAdErrorAsync(internalRequestParam, strategyCode, ErrorCode.getErrorCode(SigL360.d(11664), "", reason));
                                                } else {
                                                    CounterManager.getInstance();
                                                    CountResult countResult = CounterManager.getRequestCount(context, adOffer);
                                                    // Any non-null count result rejects the offer;
                                                    // without an error the reason is the empty string
                                                    // and a null error is reported.
                                                    if (countResult != null) {
                                                        AdError adError = countResult.getError();
                                                        if (adError != null) {
                                                            errorDesc = adError.getDesc();
                                                        }
                                                        adOffer.setFilterReason(errorDesc);
                                                        NetworkLogger.logCallDetails(adType, adRequestPayload, errorDesc, adOffer, dayImpressionCount, hourImpressionCount);
                                                        AdReporter.reportAdErrorAsync(internalRequestParam, countResult.getReportCode(), adError);
                                                    } else {
                                                        RuleChecker sgmMuTableStrategyPlugin = PluginRegistry.getPlugin(adType, RuleChecker.class);
                                                        // No rule plugin for this placement means the offer
                                                        // has passed every check and stays in the list.
                                                        if (sgmMuTableStrategyPlugin == null) {
                                                            continue;
                                                        }
                                                        ConfigEntry sgmMuTableStrategy = sgmMuTableStrategyPlugin.findMatchingRule(adOffer);
                                                        if (sgmMuTableStrategy == null) {
                                                            continue;
                                                        }
                                                        int ruleErrorCode;
                                                        String reqCode;
                                                        String errorMsg;
                                                        // A matched PRIMARY rule reports code 16, and any
                                                        // other rule type reports 17.
                                                        if (sgmMuTableStrategy.getRuleType() == RuleTypes.Type.PRIMARY) {
                                                            ruleErrorCode = 16;
                                                            reqCode = SigL360.d(44078);
                                                            errorMsg = SigL360.d(81700);
                                                        } else {
                                                            ruleErrorCode = 17;
                                                            reqCode = SigL360.d(44077);
                                                            errorMsg = SigL360.d(81701);
                                                        }
                                                        adOffer.setFilterReason(errorMsg);
                                                        NetworkLogger.logCallDetails(adType, adRequestPayload, errorMsg, adOffer, dayImpressionCount, hourImpressionCount);
                                                        AdReporter.reportAdErrorAsync(internalRequestParam, ruleErrorCode, ErrorCode.getErrorCode(reqCode, reqCode, errorMsg));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only by rejected offers: each is flagged as filtered and then removed
            // through the iterator.
            adOffer.markFiltered();
            iterator.remove();
        }
    }

    /**
     * The placement's segment id as the int level the limit and count checks take (they send it on
     * as the group's text); a segment id that is not a number is level 0.
     */
    private static int segmentLevel(PlacementConfig placementModel) {
        try {
            // For example, a segment id of "3" gives level 3, while a null id or "abc" makes
            // parseInt throw, which gives 0.
            return Integer.parseInt(placementModel.getSegmentId());
        } catch (Exception e) {
            return 0;
        }
    }
}
