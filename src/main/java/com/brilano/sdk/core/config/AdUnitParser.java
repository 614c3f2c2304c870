/*
 * Turns the JSON source arrays held by a PlacementConfig into AdOffer objects. Every public entry
 * point goes through buildAdSourceConfig. That method reads one source object key by key and gives
 * each null or missing key a fixed default. It then adds placement-level data (tracking info,
 * per-network cache settings, user fill data, the original request) and custom adapter overrides.
 * The list loaders return fresh lists built by parseSourceArray, while collectSources writes into
 * a map and list that the caller supplies and also sets flags on the placement itself. Each source
 * group gets a fixed unit-group type and level pair, such as type 1 and level 3 for normal
 * sources.
 */
package com.brilano.sdk.core.config;

import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdConst;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATCustomAdapterConfig;
import com.brilano.sdk.core.common.config2.ShowRule;
import com.brilano.sdk.core.common.config2.SettingsConfig;
import com.brilano.sdk.core.common.config2.TrackingInfo;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.UnitGroupSortFlag;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static helpers; the one field is a fixed, read-only key table, and every other piece
 * of state lives in the objects passed in.
 */
public final class AdUnitParser {


    /**
     * Candidate keys for resolveSourceValue, tried in this order against an offer's content map.
     * The first key whose value is a non-empty string wins, so reordering the array changes which
     * value an offer resolves to. The first entry is also the key buildAdSourceConfig reads for
     * the primary value.
     */
    private static final String[] responseKeys = new String[]{
            SigL360.d(2985), SigL360.d(16804), SigL360.d(24254),
            SigL360.d(6428), SigL360.d(396), SigL360.d(44267), SigL360.d(44268),
            SigL360.d(44269), SigL360.d(44270), SigL360.d(16801), SigL360.d(44271),
            SigL360.d(84), SigL360.d(44272), SigL360.d(44273), SigL360.d(6818),
            SigL360.d(44274), SigL360.d(44275), SigL360.d(24199), SigL360.d(12023)
    };

    /**
     * Callers pass the level first and the type second, so group holds the level. In each if/else
     * block isNull is true both for a missing key and for an explicit JSON null, and either case
     * gets the default written in the first branch. Some steps depend on earlier ones: the
     * resolved value needs the content map and source level, currency needs the source level and
     * network id, and the custom adapter block needs the class name.
     */
    private static AdOffer buildAdSourceConfig(int group, int type, JSONObject inner, PlacementConfig p) {
        int b = 1;

        // The group flag is 0 for types 0, 4 and 8, and 1 for every other type the callers pass
        // (1, 2, 3, 6, 7). It also decides the cache flag default further down.
        if (type == 0 || type == 4 || type == 8) {
            b = 0;
        }
        AdOffer c = new AdOffer(group);
        c.setUnitGroupType(type);
        c.setGroupFlag(b);

        if (inner.isNull(SigL360.d(44276))) {
            c.setSourceName("");
        } else {
            c.setSourceName(inner.optString(SigL360.d(44276)));
        }

        if (inner.isNull(SigL360.d(32150))) {
            c.setDailyLimit(-1);
        } else {
            c.setDailyLimit(inner.optInt(SigL360.d(32150)));
        }

        if (inner.isNull(SigL360.d(32151))) {
            c.setHourlyLimit(-1);
        } else {
            c.setHourlyLimit(inner.optInt(SigL360.d(32151)));
        }

        if (inner.isNull(SigL360.d(16443))) {
            c.setNetworkFirmId(-1);
        } else {
            c.setNetworkFirmId(inner.optInt(SigL360.d(16443)));
        }

        if (inner.isNull(SigL360.d(1290))) {
            c.setContentJson("");
            c.setContentMap(new HashMap());
        } else {
            String raw = inner.optString(SigL360.d(1290));
            // For network 22, when the parsed content map holds 1 under the flag key (0 if
            // missing), an extra entry with value 1 is added. The raw string stored next to the
            // map is left as received, so the string and the map can differ by that entry.
            Map<String, Object> s = ResourceUtils.parseJsonMap(raw);
            if (c.getNetworkFirmId() == 22 && 1 == ResourceUtils.getInt(s, SigL360.d(16809), 0)) {
                s.put(SigL360.d(13776), 1);
            }
            c.setContentJson(raw);
            c.setContentMap(s);
        }

        if (inner.isNull(SigL360.d(44277))) {
            c.setSourceExtra("");
        } else {
            c.setSourceExtra(inner.optString(SigL360.d(44277)));
        }

        if (inner.isNull(SigL360.d(44278))) {
            c.setSourceMode(SigL360.d(1094));
        } else {
            c.setSourceMode(inner.optString(SigL360.d(44278)));
        }

        if (inner.isNull(SigL360.d(16746))) {
            c.setAdCacheTime((long) 0);
        } else {
            c.setAdCacheTime((long) inner.optInt(SigL360.d(16746)));
        }

        if (inner.isNull(SigL360.d(44279))) {
            c.setCacheDelay((long) 0);
        } else {
            c.setCacheDelay((long) inner.optInt(SigL360.d(44279)));
        }

        if (inner.isNull(SigL360.d(44280))) {
            c.setRequestCount(1);
        } else {
            c.setRequestCount(inner.optInt(SigL360.d(44280)));
        }

        if (inner.isNull(SigL360.d(44281))) {
            c.setExpireTime(-1L);
        } else {
            c.setExpireTime(inner.optLong(SigL360.d(44281)));
        }

        if (inner.isNull(SigL360.d(2985))) {
            c.setPrimaryValue("");
        } else {
            c.setPrimaryValue(inner.optString(SigL360.d(2985)));
        }

        if (inner.isNull(SigL360.d(44282))) {
            c.setPriceFactor(0.0);
        } else {
            // optDouble falls back to 0 when the value is present but not numeric, which matches
            // the null branch.
            c.setPriceFactor(inner.optDouble(SigL360.d(44282), 0));
        }

        if (inner.isNull(SigL360.d(44283))) {
            // The request timeout defaults to 2000 and the load timeout below defaults to 3000. A
            // value that is present and equal to 0 is kept as 0 and is not replaced by the
            // default.
            c.setRequestTimeout((long) 2000);
        } else {
            c.setRequestTimeout((long) inner.optInt(SigL360.d(44283)));
        }

        if (inner.isNull(SigL360.d(44284))) {
            c.setSourceTag("");
        } else {
            c.setSourceTag(inner.optString(SigL360.d(44284)));
        }

        if (inner.isNull(SigL360.d(44285))) {
            c.setRetryCount(0);
        } else {
            c.setRetryCount(inner.optInt(SigL360.d(44285)));
        }

        if (inner.isNull(SigL360.d(44286))) {
            c.setLoadTimeout(3000);
        } else {
            c.setLoadTimeout(inner.optInt(SigL360.d(44286)));
        }

        if (inner.isNull(SigL360.d(6396))) {
            c.setSourceCode("");
        } else {
            c.setSourceCode(inner.optString(SigL360.d(6396)));
        }

        if (inner.isNull(SigL360.d(210))) {
            c.setSourceVersion("");
        } else {
            c.setSourceVersion(inner.optString(SigL360.d(210)));
        }

        if (inner.isNull(SigL360.d(44287))) {
            // Cache duration and refresh interval both default to 30 * 60 * 1000 = 1,800,000; a
            // present value is stored as given.
            c.setCacheDuration(30 * 60 * 1000L);
        } else {
            c.setCacheDuration(inner.optLong(SigL360.d(44287)));
        }

        if (inner.isNull(SigL360.d(44288))) {
            c.setShowInterval(-1L);
        } else {
            c.setShowInterval(inner.optLong(SigL360.d(44288)));
        }

        if (inner.isNull(SigL360.d(44289))) {
            c.setRefreshInterval(30 * 60 * 1000L);
        } else {
            c.setRefreshInterval(inner.optLong(SigL360.d(44289)));
        }

        if (inner.isNull(SigL360.d(44290))) {
            // With no explicit value the cache flag is the inverse of the group flag: b = 0 gives
            // 1 and b = 1 gives 0. For example, a native source (type 8) defaults to cache flag 1.
            c.setCacheFlag(b ^ 1);
        } else {
            c.setCacheFlag(inner.optInt(SigL360.d(44290)));
        }

        if (inner.isNull(SigL360.d(44291))) {
            c.setPreloadSwitch(1);
        } else {
            c.setPreloadSwitch(inner.optInt(SigL360.d(44291)));
        }

        if (inner.isNull(SigL360.d(44292))) {
            c.setAutoRefreshSwitch(1);
        } else {
            c.setAutoRefreshSwitch(inner.optInt(SigL360.d(44292)));
        }

        if (inner.isNull(SigL360.d(44293))) {
            c.setMaxShowCount(-1);
        } else {
            c.setMaxShowCount(inner.optInt(SigL360.d(44293)));
        }

        if (inner.isNull(SigL360.d(11422))) {
            c.setUnitId(SigL360.d(44294));
        } else {
            c.setUnitId(inner.optString(SigL360.d(11422)));
        }

        if (inner.isNull(SigL360.d(44295))) {
            c.setStartTime(0L);
        }else{
            c.setStartTime(inner.optLong(SigL360.d(44295)));
        }

        if (inner.isNull(SigL360.d(44296))) {
            c.setEndTime(0L);
        }else{
            c.setEndTime(inner.optLong(SigL360.d(44296)));
        }

        if (inner.isNull(SigL360.d(44297))) {
            c.setBidFloor(0.0);
        } else {
            c.setBidFloor(inner.optDouble(SigL360.d(44297), 0.0d));
        }

        // The switches below default to 1 or 2 depending on the field, not to one shared value. A
        // present value is taken as given, with no range check.
        if (inner.isNull(SigL360.d(44298))) {
            c.setReportSwitch(1);
        } else {
            c.setReportSwitch(inner.optInt(SigL360.d(44298)));
        }

        if (inner.isNull(SigL360.d(44299))) {
            c.setTrackSwitch(1);
        } else {
            c.setTrackSwitch(inner.optInt(SigL360.d(44299)));
        }

        if (inner.isNull(SigL360.d(44300))) {
            c.setClickSwitch(2);
        } else {
            c.setClickSwitch(inner.optInt(SigL360.d(44300)));
        }

        if (inner.isNull(SigL360.d(44301))) {
            c.setRealTimeBid(1);
        } else {
            c.setRealTimeBid(inner.optInt(SigL360.d(44301)));
        }

        if (inner.isNull(SigL360.d(44302))) {
            c.setMuteSwitch(2);
        } else {
            c.setMuteSwitch(inner.optInt(SigL360.d(44302)));
        }

        if (inner.isNull(SigL360.d(44303))) {
            c.setSkipSwitch(2);
        } else {
            c.setSkipSwitch(inner.optInt(SigL360.d(44303)));
        }

        if (inner.isNull(SigL360.d(44304))) {
            c.setCloseDelay(0);
        } else {
            c.setCloseDelay(inner.optInt(SigL360.d(44304)));
        }

        if (inner.isNull(SigL360.d(44305))) {
            c.setOrientation(1);
        } else {
            c.setOrientation(inner.optInt(SigL360.d(44305)));
        }

        if (inner.isNull(SigL360.d(44306))) {
            c.setTemplateId("");
        } else {
            c.setTemplateId(inner.optString(SigL360.d(44306)));
        }

        if (inner.isNull(SigL360.d(44307))) {
            // Source level defaults to 2, which is the only level at which the currency choice
            // below can switch to RMB cents.
            c.setSourceLevel(2);
        } else {
            c.setSourceLevel(inner.optInt(SigL360.d(44307)));
        }

        // Reads the content map and the source level, so it has to follow both setters. When the
        // content key is null, no resolved value is set at all.
        if (!inner.isNull(SigL360.d(1290))) {
            // For example, with source level 3 the placement value is stored. With level 2 and
            // network 1 the value is the first non-empty candidate from the content map, or an
            // empty string when no candidate matches.
            String resolved = resolveSourceValue(p.getPlacementValue(), c);
            c.setResolvedValue(resolved);
        }

        if (inner.isNull(SigL360.d(4750))) {
            c.setBidIndex(-1);
        } else {
            // The optInt fallback of -1 also covers a present value that is not an integer, so
            // both paths give -1 when no usable index is supplied.
            c.setBidIndex(inner.optInt(SigL360.d(4750), -1));
        }

        if (inner.isNull(SigL360.d(32047))) {
            c.setWinIndex(-1);
        } else {
            c.setWinIndex(inner.optInt(SigL360.d(32047), -1));
        }

        // Currency is RMB cents only for network 22 at source level 2. Every other combination
        // gets USD, including network 22 at any other level.
        if (2 == c.getSourceLevel()) {
            if (c.getNetworkFirmId() == 22) {
                c.setCurrency(ATAdConst.CURRENCY.RMB_CENT);
            } else {
                c.setCurrency(ATAdConst.CURRENCY.USD);
            }
        } else {
            c.setCurrency(ATAdConst.CURRENCY.USD);
        }


        if (inner.isNull(SigL360.d(44308))) {
            c.setPriceMode(0);
        } else {
            c.setPriceMode(inner.optInt(SigL360.d(44308), 0));
        }

        if (inner.isNull(SigL360.d(44309))) {
            c.setOfferPrice(0.0);
        } else {
            c.setOfferPrice(inner.optDouble(SigL360.d(44309), 0.0d));
        }

        if (inner.isNull(SigL360.d(44310))) {
            c.setLossNoticePosition(-1);
        } else {
            c.setLossNoticePosition(inner.optInt(SigL360.d(44310), -1));
        }

        if (inner.isNull(SigL360.d(16765))) {
            // The adjusted price falls back to whatever getBasePrice returns at this point. This
            // happens both when the key is null and when its value is not numeric.
            c.setAdjustedPrice(c.getBasePrice());
        } else {
            c.setAdjustedPrice(inner.optDouble(SigL360.d(16765), c.getBasePrice()));
        }

        if (inner.isNull(SigL360.d(44311))) {
            c.setRatioUnit(SigL360.d(6512));
        } else {
            c.setRatioUnit(inner.optString(SigL360.d(44311), SigL360.d(6512)));
        }
        if (inner.isNull(SigL360.d(44312))) {
            c.setWinNoticeSwitch(2);
        } else {
            c.setWinNoticeSwitch(inner.optInt(SigL360.d(44312), 2));
        }

        if (inner.isNull(SigL360.d(44313))) {
            c.setLossNoticeSwitch(1);
        }else{
            c.setLossNoticeSwitch(inner.optInt(SigL360.d(44313)));
        }

        if (inner.isNull(SigL360.d(44314))) {
            c.setDisplaySwitch(2);
        }else{
            c.setDisplaySwitch(inner.optInt(SigL360.d(44314), 2));
        }

        // Unlike the neighbouring blocks, this one tests presence with has. A key that is present
        // but holds JSON null therefore takes the else branch instead of the default.
        if (!inner.has(SigL360.d(44315))) {
            c.setPlacementFormat(SigL360.d(50572));
        } else {
            c.setPlacementFormat(inner.optString(SigL360.d(44315)));
        }

        // From here the bare optX calls have no null branch. A missing key, JSON null or an
        // unparseable value all take the default argument, for example 15000 for the bid timeout.
        // Calls without a default argument give 0 or an empty string.
        c.setBidTimeout(inner.optLong(SigL360.d(44316), 15000));


        // The supported types stay null when the key is null or missing, when the value is not an
        // array, or when the array is empty.
        int array[] = null;
        if (!inner.isNull(SigL360.d(44317))) {
            JSONArray jsonArray = inner.optJSONArray(SigL360.d(44317));
            if (jsonArray != null && jsonArray.length() > 0) {
                try {
                    // The array is allocated before the loop. If an element cannot be read as an
                    // int, the exception is swallowed and the offer keeps the array with the
                    // remaining slots at 0. For example, [5, "x", 7] gives {5, 0, 0}.
                    array = new int[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        array[i] = jsonArray.getInt(i);
                    }
                } catch (Exception e) {
                }
            }
        }
        c.setSupportedTypes(array);

        c.setShareSwitch(inner.optInt(SigL360.d(44318), 1));
        c.setReuseSwitch(inner.optInt(SigL360.d(44319), 1));

        // Rule list, priority and weight are set only when their keys hold a value; otherwise this
        // method leaves them untouched.
        if (!inner.isNull(SigL360.d(44320))) {
            c.setRuleList(inner.optJSONArray(SigL360.d(44320)));
        }

        if (!inner.isNull(SigL360.d(44321))) {
            c.setPriority(inner.optInt(SigL360.d(44321)));
        }

        if (!inner.isNull(SigL360.d(24182))) {
            c.setWeight(inner.optInt(SigL360.d(24182)));
        }
        // Reads from the source object the same key that the network-22 check looks up inside the
        // content map, defaulting to 0.
        c.setContentFlag(inner.optInt(SigL360.d(16809), 0));

        c.setFilterFlag(inner.optInt(SigL360.d(44322), 0));

        // Source status has no default argument, so a missing or null key gives 0.
        c.setSourceStatus(inner.optInt(SigL360.d(16502)));
        c.setDedupeSwitch(inner.optInt(SigL360.d(44323), 2));

        c.setMinPrice(inner.optDouble(SigL360.d(31877), 0.0));

        c.setMaxPrice(inner.optDouble(SigL360.d(44324), 0.0));
        c.setExtraConfig(inner.optJSONObject(SigL360.d(44325)));
        c.setCountLimit(inner.optInt(SigL360.d(44326)));
        c.setImpressionMode(inner.optInt(SigL360.d(44327), 1));

        /**
         * copy tk
         */
        TrackingInfo placementTkInfo = p.getTrackingInfo();
        // Each offer gets a new TrackingInfo, so the impression and click keys set below never
        // change the placement's own object. The click key comes only from the source, never from
        // the placement. Without placement tracking info the offer gets no tracking info at all,
        // even if the source carries these keys.
        if (placementTkInfo != null) {
            TrackingInfo trackingInfo = new TrackingInfo();
            trackingInfo.setImpressionKey(placementTkInfo.getImpressionKey());
            trackingInfo.setTrackingData(placementTkInfo.getTrackingData());
            trackingInfo.setTrackingExtra(placementTkInfo.getTrackingExtra());

            String impK = inner.optString(SigL360.d(24381));
            if (!TextUtils.isEmpty(impK)) {
                trackingInfo.setImpressionKey(impK);
            }
            String clkK = inner.optString(SigL360.d(31967));
            if (!TextUtils.isEmpty(clkK)) {
                trackingInfo.setClickKey(clkK);
            }

            c.setTrackingInfo(trackingInfo);
        }

        c.setPriceRate(inner.optDouble(SigL360.d(44328), 0.0d));
        c.setBiddingSwitch(inner.optInt(SigL360.d(44329), 2));
        c.setShowSwitch(inner.optInt(SigL360.d(50774), 1));
        c.setCallbackDelay(inner.optLong(SigL360.d(44330), 500));

        String settingsJsonStr = inner.optString(SigL360.d(50775));
        SettingsConfig settingsConfig = null;
        // A non-empty settings string is parsed, and a parse failure leaves the config null. An
        // empty string gives the default config only for network 2; every other network gets null.
        if (!TextUtils.isEmpty(settingsJsonStr)) {
            try {
                settingsConfig = SettingsConfig.fromJson(settingsJsonStr);
            } catch (Throwable throwable) {

            }
        } else if (c.getNetworkFirmId() == 2) {
            settingsConfig = SettingsConfig.createDefault();
        }
        c.setSettingsConfig(settingsConfig);
        c.setDisplayMode(inner.optInt(SigL360.d(31924), 0));
        c.setMinInterval(inner.optLong(SigL360.d(44331), 0L));

        c.setPlacementOption(p.getPlacementOption());

        JSONObject adxCacheConfigJson = p.getAdxCacheConfig();
        if (adxCacheConfigJson != null) {
            // Per-network cache settings are looked up under the network id written as a decimal
            // string, so id 22 reads the entry under "22". When there is no entry, none of these
            // fields are set.
            JSONObject adxCacheConfigItemJson = adxCacheConfigJson.optJSONObject(String.valueOf(c.getNetworkFirmId()));
            if (adxCacheConfigItemJson != null) {
                c.setAdxCacheSwitch(adxCacheConfigItemJson.optInt(SigL360.d(50776), 2));
                c.setAdxCacheKey(adxCacheConfigItemJson.optString(SigL360.d(50777), ""));
                c.setAdxFormats(adxCacheConfigItemJson.optJSONArray(SigL360.d(50778)));
                c.setAdxSizes(adxCacheConfigItemJson.optJSONArray(SigL360.d(50779)));
                c.setAdxScenes(adxCacheConfigItemJson.optJSONArray(SigL360.d(50780)));
                c.setAdxCacheMode(adxCacheConfigItemJson.optInt(SigL360.d(50781), 2));
                c.setAdxTemplates(adxCacheConfigItemJson.optJSONArray(SigL360.d(50782)));
                c.setAdxFilters(adxCacheConfigItemJson.optJSONArray(SigL360.d(50783)));
            }
        }

        c.setExtraFlag(inner.optInt(SigL360.d(44332)));
        c.setLastUpdate(inner.optLong(SigL360.d(44333)));
        c.setExpireDuration(inner.optLong(SigL360.d(31971)));
        c.setEcpmRatio(inner.optDouble(SigL360.d(31925), 0.0));
        c.setAutoLoadSwitch(inner.optInt(SigL360.d(44334), 2));
        c.setAutoShowSwitch(inner.optInt(SigL360.d(44335), 2));
        c.setTestMode(inner.optInt(SigL360.d(44336), 0));

        JSONObject userFillDataJSON = p.getUserFillData();
        // The user fill value is set only when the placement has user fill data. A missing inner
        // key then gives an empty string.
        if (userFillDataJSON != null) {
            c.setUserFillValue(userFillDataJSON.optString(SigL360.d(44337), ""));
        }
        c.setSyncSwitch(inner.optInt(SigL360.d(44338), 2));
        c.setRetrySwitch(inner.optInt(SigL360.d(44339), 1));
        c.setNotifySwitch(inner.optInt(SigL360.d(44340), 2));

        // Reads the placement's field directly, not through a getter; a null request leaves the
        // offer's value untouched.
        ATAdRequest originAdRequest = p.originAdRequest;
        if (originAdRequest != null) {
            c.setOriginAdRequest(originAdRequest);
        }
        c.setShowRule(ShowRule.parse(inner.optJSONObject(SigL360.d(50784))));
        c.setTimeoutSwitch(inner.optInt(SigL360.d(50785), 2));
        c.setCacheSwitch(inner.optInt(SigL360.d(50786), 2));
        c.setDelayTime(inner.optLong(SigL360.d(50787), 0));
        c.setPriceSwitch(inner.optInt(SigL360.d(50788), 2));
        c.setPriceLevel(inner.optInt(SigL360.d(50789), 0));
        c.setReplaceSwitch(inner.optInt(SigL360.d(50756), 1));
        c.setFallbackSwitch(inner.optInt(SigL360.d(50790), 2));
        c.setFallbackDelay(inner.optLong(SigL360.d(50791), 500));

        // The adapter class AdAdapterLoader creates for this offer, read before the custom adapter
        // block below looks it up. No file in the tree reads it under a key, so it sits under a
        // plain key of the project's own.
        if (!inner.isNull("className")) {
            c.setClassName(inner.optString("className"));
        }

        if (c.getNetworkFirmId() >= 100000) {
            // This must run after the class name is read and after the earlier real-time-bid,
            // cache-time and loss-notice setters, because it overwrites them. A true bid switch
            // becomes 2 and false becomes 1. The loss notice position is replaced only when the
            // adapter's value is positive.
            ATCustomAdapterConfig customAdapterConfig = SdkCore.getInstance().getCustomAdapterConfig(c.getClassName());
            if (customAdapterConfig != null) {
                c.setRealTimeBid(customAdapterConfig.isRealTimeBidSwitch() ? 2 : 1);
                c.setAdCacheTime(customAdapterConfig.getAdCacheTime());
                if (customAdapterConfig.getLossNoticePostion() > 0) {
                    c.setLossNoticePosition(customAdapterConfig.getLossNoticePostion());
                }
            }
        }
        return c;
    }

    // Some levels and network 35 use the placement value; others take the first non-empty content value
    private static String resolveSourceValue(String placementValue, AdOffer adxSourceConfig) {
        // Any exception while reading the offer or its content map is swallowed and gives an empty
        // string. A map in which every candidate key is missing or empty gives the same result.
        // For example, at level 2 and network 1, content where only the third candidate key holds
        // a non-empty value returns that value.
        try {
            int sourceLevel = adxSourceConfig.getSourceLevel();
            if (sourceLevel == 3 || sourceLevel == 7) {
                return placementValue;
            }

            if (adxSourceConfig.getNetworkFirmId() == 35) {
                return placementValue;
            }

            Map<String, Object> s = adxSourceConfig.getContentMap();
            String[] keys = responseKeys;
            for (String key : keys) {
                String value = ResourceUtils.getString(s, key, "");
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }

            }

        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Parses six groups into one list in a fixed order: normal (type 1, level 3), adx (3, 4),
     * header bidding (2, 2), api offer (6, 11), adx v1 (7, 8) and waterfall (3, 5). Sorted,
     * package, native, rewarded and splash sources are not included. Each group is parsed on its
     * own, so a bad entry cuts short only its own group.
     */
    public static List<AdOffer> loadAllSources(PlacementConfig placementConfig){
        List<AdOffer> result = parseSourceArray(placementConfig, placementConfig.getNormalSources(), 1, 3);

        List<AdOffer> adxList = parseSourceArray(placementConfig, placementConfig.getAdxSources(), 3, 4);

        List<AdOffer> headerBiddingList = parseSourceArray(placementConfig, placementConfig.getHeaderBiddingSources(), 2, 2);

        List<AdOffer> apiofferList = parseSourceArray(placementConfig, placementConfig.getApiOfferSources(), 6, 11);

        List<AdOffer> adxV1List = parseSourceArray(placementConfig, placementConfig.getAdxV1Sources(), 7, 8);

        List<AdOffer> warfallList = parseSourceArray(placementConfig, placementConfig.getWaterfallSources(), 3, 5);

        // result is the mutable list returned by the first parse, and the other groups are
        // appended to it in the order above.
        result.addAll(adxList);
        result.addAll(headerBiddingList);
        result.addAll(apiofferList);
        result.addAll(adxV1List);
        result.addAll(warfallList);

        return result;
    }

    public static List<AdOffer> parseSources(PlacementConfig placementConfig, JSONArray jsonArray) {
        // Parses any source array as adx sources (type 3, level 4). The placement supplies only
        // defaults and shared data.
        return parseSourceArray(placementConfig, jsonArray, 3, 4);
    }

    /**
     * A null array throws inside the try and gives an empty list. Each offer gets the default
     * price before it is added to the list.
     */
    private static List<AdOffer> parseSourceArray(PlacementConfig placementConfig, JSONArray jsonArray, int unitGroupType, int unitGroupLevel) {
        List<AdOffer> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws for an element that is not an object. The catch then ends
                // the loop, and the offers parsed before that element are still returned.
                JSONObject json = jsonArray.getJSONObject(i);
                if (json != null) {
                    AdOffer adxSourceConfig = buildAdSourceConfig(unitGroupLevel, unitGroupType, json, placementConfig);
                    applyDefaultPrice(placementConfig, adxSourceConfig);
                    list.add(adxSourceConfig);
                }
            }
        } catch (Exception e) {
        }

        return list;
    }

    private static void applyDefaultPrice(PlacementConfig placementConfig, AdOffer adxSourceConfig) {
        // Fills in the placement's price only when the offer has none. For example, offer 0 with
        // placement 1.5 becomes 1.5, offer 2.0 stays 2.0, and placement 0 leaves the offer at 0.
        if (adxSourceConfig.getOfferPrice() <= 0d && placementConfig != null) {
            double offerPrice = placementConfig.getOfferPrice();
            if (offerPrice > 0) {
                adxSourceConfig.setOfferPrice(offerPrice);
            }
        }
    }

    /**
     * Parses all eleven groups into the caller's map and list. Because the map keeps the last
     * offer per key, the call order decides which group wins when keys collide. Here package
     * sources are parsed with type 0, not the type 4 that loadSortedSources uses.
     */
    public static void collectSources(PlacementConfig placementConfig, Map<String, AdOffer> offersByKey, List<AdOffer> primaryOffers) {
        parse(placementConfig, offersByKey, primaryOffers, placementConfig.getSortedSources(), 0, 1);

        parse(placementConfig, offersByKey, primaryOffers, placementConfig.getPackageSources(), 0, 6);

        parse(placementConfig, offersByKey, primaryOffers, placementConfig.getNormalSources(), 1, 3);

        parse(placementConfig, offersByKey, primaryOffers, placementConfig.getAdxSources(), 3, 4);

        parse(placementConfig, offersByKey, primaryOffers, placementConfig.getHeaderBiddingSources(), 2, 2);

        parse(placementConfig, offersByKey, primaryOffers, placementConfig.getApiOfferSources(), 6, 11);

        parse(placementConfig, offersByKey, primaryOffers, placementConfig.getAdxV1Sources(), 7, 8);

        parse(placementConfig, offersByKey, primaryOffers, placementConfig.getWaterfallSources(), 3, 5);

        parse(placementConfig, offersByKey, primaryOffers, placementConfig.getNativeSources(), 8, 10);

        parse(placementConfig, offersByKey, primaryOffers, placementConfig.getRewardedSources(), 2, 12);

        parse(placementConfig, offersByKey, primaryOffers, placementConfig.getSplashSources(), 1, 13);
    }

    private static void parse(PlacementConfig placementConfig, Map<String, AdOffer> offersByKey, List<AdOffer> primaryOffers, JSONArray jsonArray, int unitGroupType, int unitGroupLevel) {
        // Each call has its own catch, so a failure or a null array ends only the current group
        // and collectSources still parses the groups that follow.
        try {
            UnitGroupSortFlag mUnitGroupSortFlag = placementConfig.getUnitGroupSortFlag();

            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject returns null for an element that is not an object, so that element
                // is skipped and the loop continues, unlike parseSourceArray.
                JSONObject json = jsonArray.optJSONObject(i);
                if (json != null) {
                    AdOffer adxSourceConfig = buildAdSourceConfig(unitGroupLevel, unitGroupType, json, placementConfig);
                    // put replaces any earlier offer with the same key, so the last one parsed
                    // stays in the map. primaryOffers keeps every network-35 offer, duplicates
                    // included.
                    offersByKey.put(adxSourceConfig.getOfferKey(), adxSourceConfig);
                    if (adxSourceConfig.getNetworkFirmId() == 35) {
                        primaryOffers.add(adxSourceConfig);
                    }

                    // The default price is applied after the offer is already in the map and list.
                    // It changes that same object, so both see the price.
                    applyDefaultPrice(placementConfig, adxSourceConfig);

                    // Only network 2 offers touch the sort flags: type 0 sets the sorted flag and
                    // type 1 sets the normal flag. Other types leave both flags unchanged.
                    if(mUnitGroupSortFlag != null && adxSourceConfig.getNetworkFirmId() == 2){
                        if (unitGroupType == 0) {
                            mUnitGroupSortFlag.sortedFlag = true;
                        }
                        if (unitGroupType == 1) {
                            mUnitGroupSortFlag.normalFlag = true;
                        }
                    }

                    // Set the placement flag when it is still unset and this offer asks for it
                    if (placementConfig.getInfoFillFlag() == null) {
                        // Once an adx offer with info fill mode 1 sets the flag, later offers skip
                        // this check. If no offer qualifies, the flag stays null rather than
                        // becoming FALSE.
                        if (adxSourceConfig.isAdxOffer()) {
                            if (adxSourceConfig.getInfoFillMode() == 1) {
                                placementConfig.setInfoFillFlag(Boolean.TRUE);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Applies to a parsed content map the same rule buildAdSourceConfig applies inline: for
     * network 22, when the flag entry is 1 (0 if missing), an extra entry with value 1 is added. A
     * null map is ignored.
     */
    private static void applyRmbFlag(Map<String, Object> parsed, int network) {
        if (parsed == null) {
            return;
        }
        if (network == 22 && 1 == ResourceUtils.getInt(parsed, SigL360.d(16809), 0)) {
            parsed.put(SigL360.d(13776), 1);
        }
    }

    public static List<AdOffer> loadSortedSources(PlacementConfig placementConfig){
        // Sorted sources (type 0, level 1) and package sources (type 4, level 6) both get group
        // flag 0.
        List<AdOffer> sortedList = parseSourceArray(placementConfig, placementConfig.getSortedSources(), 0, 1);
        List<AdOffer> packageList = parseSourceArray(placementConfig, placementConfig.getPackageSources(), 4, 6);

        sortedList.addAll(packageList);

        // Orders the merged list by AdOffer's natural ordering, so sorted and package offers can
        // end up interleaved rather than grouped.
        Collections.sort(sortedList);

        return sortedList;
    }

    public static List<AdOffer> loadNativeSources(PlacementConfig placementConfig) {
        // Native sources use type 8, so they get group flag 0 and cache flag 1 by default.
        return parseSourceArray(placementConfig, placementConfig.getNativeSources(), 8, 10);
    }

    public static List<AdOffer> loadRewardedSources(PlacementConfig placementConfig) {
        // Rewarded sources use type 2, level 12.
        return parseSourceArray(placementConfig, placementConfig.getRewardedSources(), 2,12);
    }

    public static List<AdOffer> loadSplashSources(PlacementConfig placementConfig) {
        // Splash sources use type 1, level 13.
        return parseSourceArray(placementConfig, placementConfig.getSplashSources(), 1,13);
    }

    // The five offer groups of a placement's load (PlacementPrepareUtils.prepare): each source group once,
    // with the type and level collectSources gives it. The sorted waterfall is the one NetworkResponse
    // reads as its sorted offers; the others go by their names.

    /** The sorted waterfall (sorted and package sources), which the price filter runs over. */
    public static List<AdOffer> parseNormalOffers(PlacementConfig placementConfig) {
        return loadSortedSources(placementConfig);
    }

    /** The plain network units: normal, adx and waterfall sources. */
    public static List<AdOffer> parseAdOffers(PlacementConfig placementConfig) {
        // Each parse builds a fresh ArrayList, so the adx and waterfall offers can be appended
        // straight onto the normal list.
        List<AdOffer> list = parseSourceArray(placementConfig, placementConfig.getNormalSources(), 1, 3);
        list.addAll(parseSourceArray(placementConfig, placementConfig.getAdxSources(), 3, 4));
        list.addAll(parseSourceArray(placementConfig, placementConfig.getWaterfallSources(), 3, 5));
        return list;
    }

    /** The header-bidding units, which bid with a token. */
    public static List<AdOffer> parseTokenOffers(PlacementConfig placementConfig) {
        return parseSourceArray(placementConfig, placementConfig.getHeaderBiddingSources(), 2, 2);
    }

    /** The units loaded from an offer server: api offer and adx v1 sources. */
    public static List<AdOffer> parseToLoadOffers(PlacementConfig placementConfig) {
        // The api offer list is appended in place with the adx v1 offers, keeping api offers
        // first.
        List<AdOffer> list = parseSourceArray(placementConfig, placementConfig.getApiOfferSources(), 6, 11);
        list.addAll(parseSourceArray(placementConfig, placementConfig.getAdxV1Sources(), 7, 8));
        return list;
    }

    /** The format units handed on directly: native, rewarded and splash sources. */
    public static List<AdOffer> parseValidOffers(PlacementConfig placementConfig) {
        // The lists from the three loaders are fresh and mutable, so rewarded and splash offers
        // are appended after the native offers in that order.
        List<AdOffer> list = loadNativeSources(placementConfig);
        list.addAll(loadRewardedSources(placementConfig));
        list.addAll(loadSplashSources(placementConfig));
        return list;
    }
}
