/*
 * Static helpers that fill an AdRequestPayload, the record for one ad-source request, from
 * placement configuration, server extras, an AdOffer and the network adapter. createAdUnit builds
 * the base payload by running applyPlacementConfig and then applyServerExtras. fillUnitFromOffer
 * copies the offer's identity, counters, prices and tracking onto that payload. applyAdapterInfo
 * then hands the payload to the adapter and the adapter to the offer. Several steps act only when
 * the network firm id is 66: they read integers from the adapter's extra-info map and report them
 * through MessageManager. Apart from the tag constant, the class keeps no fields.
 */
package com.brilano.sdk.core.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.basead.adx.api.ATAdxSetting;
import com.brilano.sdk.core.check.LimitManager;
import com.brilano.sdk.core.common.AbTestManager;
import com.brilano.sdk.core.common.AdNetworkRegistry;
import com.brilano.sdk.core.common.MessageManager;
import com.brilano.sdk.core.common.config2.AdExtras;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestInfo;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.BaseBidResponse;
import com.brilano.sdk.core.common.config2.BidResponse;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.config2.ImpressionStats;
import com.brilano.sdk.core.common.config2.TrackingInfo;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.PlacementConfig;
import com.brilano.sdk.core.mg.api.MgPreLoadAdRequest;

import java.util.Map;

import org.json.JSONObject;

public class AdUnitBuilder {
    private static final String TAG = "yv";

    /**
     * Links a payload, its adapter and its offer. Bid id and origin price come from the offer's
     * bid response when one exists. The adapter gets the offer and a refresh flag that is true
     * only for refresh type 1. The payload records the adapter's version info and class name. The
     * adapter's network name is used only when the payload has none yet. The same payload is
     * returned.
     */
    public static AdRequestPayload applyAdapterInfo(ATBaseAdAdapter adapter, AdRequestPayload req, AdOffer offer) {
        BaseBidResponse bidResponse = offer.getBidResponse();
        if (bidResponse != null) {
            req.setBidId(offer.getBidId());
            req.setOriginPrice(bidResponse.originPrice);
        }
        adapter.setUnitGroupInfo(offer);
        adapter.setRefresh(req.getRefreshType() == 1);
        // Version lookups sit inside a catch-all, so an adapter that throws here leaves those two
        // fields as they were and does not stop the rest of the linking.
        try {
            req.networkSdkVersion = adapter.getInternalNetworkSDKVersion();
            req.adapterVersion = String.valueOf(adapter.internalBaseOnAdapterBridgeVersion());
        } catch (Throwable th) {
        }
        if (TextUtils.isEmpty(req.getNetworkName())) {
            req.setNetworkName(adapter.getInternalNetworkName());
        }
        req.setAdapterClassName(adapter.getClass().getName());
        // For firm 66 with a bid response, the resolve code is computed from the numeric firm id
        // text. When that text does not parse as an int, -2 is passed instead.
        if (offer.getNetworkFirmId() == 66) {
            BidResponse bid = offer.getBidResponse();
            if (bid != null) {
                int i = -2;
                try {
                    i = Integer.parseInt(req.getFirmIdText());
                } catch (Throwable th2) {
                }
                req.setResolveCode(bid.resolveCode(i));
            }
        }
        // The adapter gets the tracking payload only after the fields above are set, so it
        // receives them already filled.
        adapter.setTrackingInfo(req);
        offer.setAdapter(adapter);
        return req;
    }

    /**
     * Builds the payload of one placement load (PlacementAdManager passes its request id and
     * placement id). Priority seeds both priority and sort priority, and fillUnitFromOffer
     * replaces priority and source type when a bid response exists. Source type is 1 when the
     * registry supports the placement, otherwise 2.
     */
    public static AdRequestPayload createAdUnit(String requestId, String placementId, PlacementConfig adConfig, int adsourcePriority, int networkFirmId, Map<String, Object> serverExtras, AdExtras adExtras, int refresh, ATAdRequest adRequest) {
        AdRequestPayload adUnit = new AdRequestPayload();
        adUnit.setPlacementId(placementId);
        adUnit.setRequestId(requestId);
        adUnit.setPriority(adsourcePriority);
        adUnit.setSortPriority(adsourcePriority);
        adUnit.setSourceType(AdNetworkRegistry.getInstance().isPlacementValid(placementId) ? 1 : 2);
        adUnit.status = 0;
        adUnit.mode = 2;
        adUnit.level = 0;
        // applyPlacementConfig does nothing when adConfig is null. In that case only the fields
        // set above are present when prepare() runs.
        applyPlacementConfig(adUnit, adConfig);
        adUnit.prepare();
        adUnit.setCacheLevel(SdkCore.getInstance().getCacheLevel());
        adUnit.setNetworkFirmId(networkFirmId);
        // When adConfig is non-null, load mode was already set inside applyPlacementConfig and is
        // set again here. The null branch supplies the default of 2.
        if (adConfig != null) {
            adUnit.setLoadMode(adConfig.getLoadMode());
        } else {
            adUnit.setLoadMode(2);
        }
        // Server extras are applied after the placement config, so a setting id found in them
        // replaces the config's setting id.
        applyServerExtras(serverExtras, adUnit);
        adUnit.setAdExtras(adExtras);
        adUnit.setAdxMode(ATAdxSetting.getInstance().isAdxNetworkMode(placementId));
        adUnit.setRefreshType(refresh);
        adUnit.setAdRequest(adRequest);
        return adUnit;
    }

    /**
     * Stores the counts this request will reach, each being the existing count plus one. Firm-wide
     * request and add counts come from LimitManager.getCounts, read as request count then add
     * count. Placement-level counts come from the ImpressionStats entry and count as 0 when there
     * is none; for example, a stored request count of 4 becomes 5. The firm id text must parse as
     * an int, otherwise NumberFormatException propagates.
     */
    public static void fillRequestCounts(Context ctx, AdRequestPayload unit) {
        System.currentTimeMillis();
        int firmId = Integer.parseInt(unit.getFirmIdText());
        int[] counts = LimitManager.getInstance(ctx).getCounts(Integer.parseInt(unit.getFirmIdText()));
        int reqCount = counts[0];
        int addCount = counts[1];
        ImpressionStats stats = LimitManager.getInstance(ctx).getEntry(unit.getPlacementId(), firmId);
        unit.setFirmRequestCount(reqCount + 1);
        unit.setFirmAddCount(addCount + 1);
        unit.setUnitRequestCount((stats != null ? stats.requestCount : 0) + 1);
        unit.setUnitAddCount((stats != null ? stats.addCount : 0) + 1);
    }

    /**
     * Copies the preload request id from the incoming request's preload info into the preload info
     * of the request already held by the payload. Nothing changes when either request or either
     * preload info is null, and any exception is swallowed.
     */
    public static void copyPreLoadRequestId(ATAdRequest adRequest, AdRequestPayload unit) {
        if (adRequest != null && unit != null) {
            try {
                ATAdRequest localATAdRequest = unit.getAdRequest();
                if (localATAdRequest != null) {
                    MgPreLoadAdRequest cache = adRequest.getPreLoadInfo();
                    MgPreLoadAdRequest localCache = localATAdRequest.getPreLoadInfo();
                    if (cache != null && localCache != null) {
                        localCache.requestId = cache.getRequestId();
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Zeroes the real, real second, plain and rmb prices. A null payload is ignored.
     */
    public static void resetPrices(AdRequestPayload unit) {
        if (unit != null) {
            unit.setRealPrice(0.0d);
            unit.setRealSecondPrice(0.0d);
            unit.setPrice(0.0d);
            unit.setRmbPrice(0.0d);
        }
    }

    /**
     * Firm 66 only: reads an integer extra code from the adapter's extra-info map, defaulting to 0
     * when the key is absent. A null or empty map leaves the code unchanged. The adapter must be
     * non-null when the firm is 66.
     */
    public static void applyExtraInfo(AdRequestPayload unit, ATBaseAdAdapter adapter) {
        if (unit != null && unit.getNetworkFirmId() == 66) {
            Map<String, Object> extra = adapter.getAdExtraInfoMap();
            if (extra != null && !extra.isEmpty()) {
                unit.setExtraCode(ResourceUtils.getIntValue(extra, SigL360.d(16936), 0));
            }
        }
    }

    /**
     * Same resolve-code step as in applyAdapterInfo, with null guards on offer and payload.
     * Nothing is set unless the offer's firm is 66 and it has a bid response.
     */
    private static void applyUnitPrice(AdRequestPayload unit, AdOffer offer) {
        if (offer != null && unit != null && offer.getNetworkFirmId() == 66) {
            BidResponse bid = offer.getBidResponse();
            if (bid != null) {
                int i = -2;
                try {
                    i = Integer.parseInt(unit.getFirmIdText());
                } catch (Throwable th) {
                }
                unit.setResolveCode(bid.resolveCode(i));
            }
        }
    }

    /**
     * Copies an offer's identity, counters, prices, extras and tracking data onto the payload.
     * When updateImpression is true, the recorded show and request counts come from LimitManager
     * for this placement, unit and firm. Otherwise, or when no record exists, both counts are 0.
     * The firm id text must parse as an int.
     */
    public static void fillUnitFromOffer(AdRequestPayload unit, AdOffer offer, int serverUnitGroupExlusiveMode, boolean updateImpression) {
        PlacementConfig adConfig;
        String targetFirmIdText = SigL360.d(1183);
        int firmId = Integer.parseInt(unit.getFirmIdText());
        ImpressionStats.ImpressionCounter impressionCounter = null;
        if (updateImpression) {
            impressionCounter = LimitManager.getInstance(SdkCore.getInstance().getContext()).getRecord(unit.getPlacementId(), offer.getUnitId(), firmId);
        }
        unit.setUnitGroupId(offer.getUnitGroupId());
        unit.setRequestMode(offer.getRequestMode());
        unit.setNetworkFirmId(offer.getNetworkFirmId());
        unit.setUnitId(offer.getUnitId());
        unit.setUnitLevel(offer.getUnitLevel());
        unit.setShowType(offer.getShowType());
        unit.setOriginPrice(offer.getOriginPrice());
        unit.setExclusiveMode(serverUnitGroupExlusiveMode);
        unit.setGroupPriority(offer.getGroupPriority());
        unit.setRecordShowCount(impressionCounter != null ? impressionCounter.showCount : 0);
        unit.setRecordRequestCount(impressionCounter != null ? impressionCounter.requestCount : 0);
        // Real prices are copied only when the offer reports them. Otherwise they are zeroed,
        // overwriting any earlier values on the payload.
        if (offer.hasRealPrice()) {
            unit.setRealPrice(offer.getOfferPrice());
            unit.setRealSecondPrice(offer.getSecondPrice());
            unit.setRealRmbPrice(offer.getRmbPrice());
        } else {
            unit.setRealPrice(0.0d);
            unit.setRealSecondPrice(0.0d);
            unit.setRealRmbPrice(0.0d);
        }
        unit.setOfferConfig(offer.getOfferConfig());
        String str;
        String text;
        // For bidding offers with a bid type other than 2, price is scaled by the offer's price
        // rate. For example, a price of 2.0 at rate 0.8 gives 1.6. Bid type 2 only gets the bid
        // price. Non-bidding offers use the ecpm unscaled.
        if (offer.isBiddingEnabled()) {
            if (offer.getBidType() != 2) {
                BidResponse bid = offer.getBidResponse();
                if (bid != null) {
                    // Price type 3 takes a fixed source name, and other price types take the bid's
                    // own source name. An empty result from either path, including a missing bid
                    // response, falls back to a second fixed name.
                    if (bid.getPriceType() == 3) {
                        str = SigL360.d(24374);
                    } else {
                        str = bid.sourceName;
                    }
                } else {
                    str = "";
                }
                if (TextUtils.isEmpty(str)) {
                    str = SigL360.d(52198);
                }
                unit.setSourceName(str);
                // With a bid price, the bid response supplies both price and rmb price, and
                // nothing is set if the response is null.
                if (offer.hasBidPrice()) {
                    if (bid != null) {
                        double price = bid.price;
                        unit.setPrice(offer.getPriceRate() * price);
                        unit.setRmbPrice(bid.getRmbPrice());
                    }
                } else {
                    double offerPrice = offer.getOfferPrice();
                    unit.setPrice(offer.getPriceRate() * offerPrice);
                    unit.setRmbPrice(offer.getRmbPrice());
                }
            }
            // The bid price is scaled by the price rate for every bidding offer, bid type 2
            // included; for example, 3.0 at rate 0.5 gives 1.5.
            unit.setBidPrice(offer.getBidPrice() * offer.getPriceRate());
        } else {
            unit.setPrice(offer.getEcpm());
            unit.setRmbPrice(offer.getRmbPrice());
            // The source name falls back to a fixed name when the offer has none.
            text = offer.getSourceName();
            if (TextUtils.isEmpty(text)) {
                text = SigL360.d(44294);
            }
            unit.setSourceName(text);
        }
        unit.setCapping(offer.getCapping());
        unit.setSegmentId(offer.getSegmentId());
        unit.requestIndex = offer.getRequestSeq();
        unit.loadSeq = offer.getLoadSeq();
        unit.setShowSeq(offer.getShowSeq());
        unit.setGroupLevel(offer.getGroupLevel());
        unit.setBidType(offer.getBidType());
        // The extras JSON is built from per-firm fields. Firm 35 adds an item key and that item's
        // content from the placement config. A firm id text match adds a value for request modes 3
        // and 7. Firm 28 adds the bid's origin price, and firm 22 adds the bid's extra. Any
        // exception skips the rest of this block, including slot type and slot count, without
        // failing the fill.
        try {
            Map<String, Object> extras = offer.getExtras();
            JSONObject jsonObject = new JSONObject();
            if (35 == offer.getNetworkFirmId()) {
                text = ResourceUtils.getStringValue(extras, SigL360.d(71477));
                adConfig = AdLoader3.getInstance(SdkCore.getInstance().getContext()).getAd(unit.getPlacementId());
                if (adConfig != null) {
                    BaseItem item = adConfig.getItem(text);
                    if (item != null) {
                        jsonObject.put(SigL360.d(61706), text);
                        jsonObject.put(SigL360.d(50583), item.getContent());
                    }
                }
            }
            if (targetFirmIdText.equals(unit.getFirmIdText())) {
                if (3 == offer.getRequestMode() || 7 == offer.getRequestMode()) {
                    str = SigL360.d(15534);
                    String extraValue = ResourceUtils.getStringValue(extras, str);
                    // A missing extra value, or one equal to the target firm id text, is replaced
                    // with a fixed default.
                    if (TextUtils.isEmpty(extraValue) || extraValue.equals(targetFirmIdText)) {
                        extraValue = SigL360.d(1843);
                    }
                    jsonObject.put(SigL360.d(81705), extraValue);
                }
            }
            if (28 == offer.getNetworkFirmId()) {
                BaseBidResponse response = offer.getBidResponse();
                if (response != null) {
                    jsonObject.put(SigL360.d(24367), response.originPrice);
                }
            } else if (22 == offer.getNetworkFirmId()) {
                BaseBidResponse response = offer.getBidResponse();
                if (response != null) {
                    jsonObject.put(SigL360.d(50755), response.getExtra());
                }
            }
            unit.setExtraJson(jsonObject.toString());
            unit.setSlotType(ResourceUtils.getIntValue(extras, SigL360.d(13776), 0));
            unit.setSlotCount(ResourceUtils.getIntValue(extras, SigL360.d(5739), 0));
        } catch (Throwable th) {
        }
        BidResponse bidResponse = offer.getBidResponse();
        text = "";
        // The tracking id is empty when there is no bid response.
        String trackingId = bidResponse != null ? bidResponse.trackingId : text;
        unit.setTrackingId(trackingId);
        unit.setNetworkName(offer.getNetworkName());
        unit.setUnitGroupType(offer.getUnitGroupType());
        unit.setAutoLoad(offer.getAutoLoadSwitch());
        // Floor prices and track come from the offer's tracking info and overwrite the placement
        // floor set by applyPlacementConfig. With no tracking info, they keep their earlier
        // values.
        TrackingInfo ti = offer.getTrackingInfo();
        if (ti != null) {
            unit.setFloorPrice(ti.getFloorPrice());
            unit.setFloorRmbPrice(ti.getFloorRmbPrice());
            if (offer.useBiddingTrack()) {
                unit.setTrack(ti.getBiddingTrack());
            } else {
                unit.setTrack(ti.getDefaultTrack());
            }
            unit.setTrackLevel(ti.getTrackLevel());
        }
        unit.setAuctionInfo(offer.getAuctionInfo());
        unit.setSortIndex(offer.getSortIndex());
        unit.setSortCount(offer.getSortCount());
        unit.setLoadIndex(offer.getLoadIndex());
        unit.setLoadCount(offer.getLoadCount());
        if (bidResponse != null) {
            // The price code is copied only when the price type is positive. The origin request id
            // also comes from the bid response.
            if (bidResponse.getPriceType() > 0) {
                unit.setPriceCode(bidResponse.getPriceCode());
            }
            unit.setPriority(bidResponse.getPriority());
            unit.setSourceType(bidResponse.getSourceCode());
            unit.setOriginRequestId(bidResponse.getOriginRequestId());
        }
        unit.setSessionId(offer.getSessionId());
    }

    /**
     * Replaces the floor prices with those from the request info. requestInfo must be non-null
     * whenever unit is non-null.
     */
    public static void applyBidPrices(AdRequestPayload unit, AdRequestInfo requestInfo) {
        if (unit != null) {
            unit.setFloorPrice(requestInfo.getFloorPrice());
            unit.setFloorRmbPrice(requestInfo.getFloorRmbPrice());
        }
    }

    /**
     * Copies placement settings onto the payload, and does nothing if either argument is null.
     * Format type becomes one fixed text when the config's format equals that text parsed as an
     * int, and another fixed text otherwise; format itself keeps the number as a string. Settings
     * are replaced only when the config has some. The placement id must already be set, because
     * the A/B test check reads it to pick test group 2 or 1.
     */
    public static void applyPlacementConfig(AdRequestPayload unit, PlacementConfig config) {
        if (unit != null && config != null) {
            unit.setFormatType(config.getFormat() == Integer.parseInt(SigL360.d(21)) ? SigL360.d(21) : SigL360.d(1183));
            unit.setSettingVersion(config.getSettingVersion());
            unit.setGroupWeight(config.getGroupWeight());
            unit.setSettingId(config.getSettingId());
            unit.setFormat(String.valueOf(config.getFormat()));
            unit.setShowInterval(config.getShowInterval());
            unit.setLoadTimeout(config.getLoadTimeout());
            unit.setCacheTime(config.getCacheTime());
            unit.setRefreshInterval(config.getRefreshInterval());
            unit.setPreloadState(config.getPreloadState());
            unit.setStrategy(config.getStrategy());
            unit.setCacheStatus(config.getCacheState());
            unit.setFloorPrice(config.getFloorPrice());
            unit.setFloorRmbPrice(config.getFloorRmbPrice());
            unit.setPlacementType(config.getPlacementType());
            JSONObject settings = config.getSettings();
            if (settings != null) {
                unit.setSettings(settings);
            }
            unit.setLoadMode(config.getLoadMode());
            if (AbTestManager.getInstance().isEnabled(unit.getPlacementId())) {
                unit.setTestGroup(2);
            } else {
                unit.setTestGroup(1);
            }
            unit.setBidTimeout(config.getBiddingTimeout());
            unit.setRequestLimit(config.getRequestLimit());
        }
    }

    /**
     * Runs for firm 66 with a non-empty map. It copies three adx integers, each defaulting to 0,
     * and reads a kind that defaults to 6. The type is marked matched only when the kind is 28.
     * Any other kind, including a missing key, sends an ad event with code 6 through
     * MessageManager.
     */
    public static void applyMapExtras(AdRequestPayload unit, Map<String, Object> offerExtras) {
        if (unit != null && offerExtras != null && !offerExtras.isEmpty() && unit.getNetworkFirmId() == 66 && !offerExtras.isEmpty()) {
            unit.setAdxOfferFlag(ResourceUtils.getIntValue(offerExtras, SigL360.d(50965), 0));
            unit.setAdxOfferType(ResourceUtils.getIntValue(offerExtras, SigL360.d(50966), 0));
            unit.setAdxOfferMode(ResourceUtils.getIntValue(offerExtras, SigL360.d(50967), 0));
            int offerKind = ResourceUtils.getIntValue(offerExtras, SigL360.d(50968), 6);
            unit.setTypeMatched(offerKind == 28);
            if (offerKind != 28) {
                MessageManager.getInstance(SdkCore.getInstance().getContext()).sendAdEvent(offerExtras, unit, 6);
            }
        }
    }

    /**
     * Looks up the config by id and attaches new AdExtras only when the config exists and has
     * extras enabled. An empty id or a null payload does nothing.
     */
    public static void applyPlacementById(String adConfigId, AdRequestPayload unit) {
        if (unit != null) {
            if (!TextUtils.isEmpty(adConfigId)) {
                PlacementConfig config = AdLoader3.getInstance(SdkCore.getInstance().getContext()).getAd(adConfigId);
                if (config != null && config.isExtrasEnabled()) {
                    attachRequestInfo(adConfigId, config, unit);
                }
            }
        }
    }

    /**
     * Replaces any AdExtras on the payload with a new one built from the slot id and the config's
     * setting id and version.
     */
    public static void attachRequestInfo(String slotId, PlacementConfig adConfig, AdRequestPayload unit) {
        if (adConfig != null && unit != null) {
            AdExtras extras = new AdExtras();
            extras.setup(slotId, adConfig.getSettingId(), adConfig.getSettingVersion());
            unit.setAdExtras(extras);
        }
    }

    /**
     * Reads optional server extras: a setting id taken from any non-null value via toString, a
     * custom object, and a JSON payload extracted by ResponseParser. Absent keys leave the
     * matching fields unchanged, and a null map does nothing.
     */
    public static void applyServerExtras(Map<String, Object> offerExtras, AdRequestPayload unit) {
        if (offerExtras != null) {
            Object value = offerExtras.get(SigL360.d(32102));
            if (value != null) {
                unit.setSettingId(value.toString());
            }
            value = offerExtras.get(SigL360.d(31973));
            if (value instanceof Integer) {
                // Only an Integer value sets the request index; a Long or a numeric string is
                // ignored.
                unit.requestIndex = Integer.parseInt(value.toString());
            }
            value = offerExtras.get(SigL360.d(16477));
            if (value != null) {
                unit.setCustomObject(value);
            }
            JSONObject object = ResponseParser.extractPayload(offerExtras);
            if (object != null) {
                unit.setPayload(object);
            }
        }
    }

    /**
     * Runs for firm 66 with a non-empty adapter map. It copies show type and offer mode, then
     * picks further fields by firm id text: one value adds template and click type, another adds
     * click, video and play type, and any other adds nothing more. Each call that reaches this
     * point sends an ad event with code 4.
     */
    public static void applyExtraParams(AdRequestPayload unit, ATBaseAdAdapter adapter) {
        if (unit != null && unit.getNetworkFirmId() == 66) {
            Map<String, Object> extra = adapter.getAdExtraInfoMap();
            if (extra != null && !extra.isEmpty()) {
                unit.setAdxShowType(ResourceUtils.getIntValue(extra, SigL360.d(50970), 0));
                unit.setAdxOfferMode(ResourceUtils.getIntValue(extra, SigL360.d(50967), 0));
                String firmIdText = unit.getFirmIdText();
                String key = SigL360.d(50971);
                if (!firmIdText.equals(SigL360.d(21))) {
                    if (firmIdText.equals(SigL360.d(5286))) {
                        unit.setAdxClickType(ResourceUtils.getIntValue(extra, key, 0));
                        unit.setAdxVideoType(ResourceUtils.getIntValue(extra, SigL360.d(50972), 0));
                        unit.setAdxPlayType(ResourceUtils.getIntValue(extra, SigL360.d(50973), 0));
                    }
                } else {
                    unit.setAdxTemplateType(ResourceUtils.getIntValue(extra, SigL360.d(50974), 0));
                    unit.setAdxClickType(ResourceUtils.getIntValue(extra, key, 0));
                }
                MessageManager.getInstance(SdkCore.getInstance().getContext()).sendAdEvent(extra, unit, 4);
            }
        }
    }

    /**
     * Sets floor prices, track and track level from the offer's tracking info, using the bidding
     * track when the offer asks for it. With no tracking info, nothing changes. The offer must be
     * non-null.
     */
    private static void applyPriceInfo(AdRequestPayload unit, AdOffer offer) {
        TrackingInfo ti = offer.getTrackingInfo();
        if (ti != null) {
            unit.setFloorPrice(ti.getFloorPrice());
            unit.setFloorRmbPrice(ti.getFloorRmbPrice());
            if (offer.useBiddingTrack()) {
                unit.setTrack(ti.getBiddingTrack());
            } else {
                unit.setTrack(ti.getDefaultTrack());
            }
            unit.setTrackLevel(ti.getTrackLevel());
        }
    }

    /**
     * Null-safe path for firm 66 into applyMapExtras using the adapter's extra-info map;
     * applyMapExtras checks the firm again.
     */
    public static void applyExtraInfoMap(AdRequestPayload unit, ATBaseAdAdapter adapter) {
        if (unit != null && adapter != null && unit.getNetworkFirmId() == 66) {
            applyMapExtras(unit, adapter.getAdExtraInfoMap());
        }
    }
}
