/*
 * Builds the parameter maps sent with ad events; every key comes from a StringDecoder lookup.
 * buildParams puts slot, session, time and source fields into a flat map, and packs request and ad
 * details into a JSON string stored under one key. buildExtendedParams calls buildParams and
 * parses that JSON string back into an object. It then adds bid, result and task details to both
 * the map and the JSON, and writes the JSON string back under the same key. The resulting map is
 * the kind of input ReportManager.report takes.
 */
package sg.bigo.ads.report;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.MapUtil;

import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.adinfo.AdSlotConfig;
import sg.bigo.ads.api.AdInfo2;
import sg.bigo.ads.api.core.AdCoreUtils;
import sg.bigo.ads.api.core.AdResult;
import sg.bigo.ads.api.core.ExtendedAdResult;
import sg.bigo.ads.api.core.RequestInfo;
import sg.bigo.ads.api.core.SignalData;
import sg.bigo.ads.common.utils.CollectionUtil;
import sg.bigo.ads.common.utils.JsonUtils;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.loader.AdLoadTask;
import sg.bigo.ads.loader.BidAdUnit;
import sg.bigo.ads.loader.GroupAdInfo;
import sg.bigo.ads.loader.WrappedAdInfo;

public final class ReportParamBuilder {

    /**
     * slotConfig, adInfo and adInfo.requestInfo are dereferenced without checks, so they must be
     * non-null; adResult and num may be null, and their JSON entries are then skipped.
     */
    public static Map<String, Object> buildParams(String name, AdSlotConfig slotConfig, AdInfo2 adInfo, AdResult adResult, Integer num) {
        // The event name is the map's first entry; every later field is added to this same map.
        HashMap params = MapUtil.mapOf(StringDecoder.decode(183), name);
        String slotId = slotConfig.getSlotId();
        params.put(StringDecoder.decode(12938), slotId);
        Long sessionId = AdManager.instance.getSessionId();
        params.put(StringDecoder.decode(12865), sessionId);
        params.put(StringDecoder.decode(6428), slotConfig.getAppKey());
        params.put(StringDecoder.decode(12929), slotConfig.getPlacement());
        Integer adType = slotConfig.getAdType();
        params.put(StringDecoder.decode(4750), adType);
        String extra = StringUtils2.joinNonEmpty(AdManager.instance.getCommonExtra(), slotConfig.getExtra());
        params.put(StringDecoder.decode(12869), extra);
        // Build time is stored next to the request's own timestamp, so both times travel with the
        // event.
        Long now = Long.valueOf(System.currentTimeMillis());
        params.put(StringDecoder.decode(15515), now);
        Long timestamp = adInfo.requestInfo.timestamp;
        params.put(StringDecoder.decode(90801), timestamp);
        Integer sourceType = adInfo.sourceType;
        params.put(StringDecoder.decode(87782), sourceType);
        // This entry's value is a fixed decoded string, the same on every call.
        params.put(StringDecoder.decode(90802), StringDecoder.decode(13020));
        // Nested details go into this object, which is stored in the map as a single JSON string
        // at the end.
        JSONObject json = new JSONObject();
        RequestInfo requestInfo = adInfo.requestInfo;
        String requestKey = requestInfo.getRequestKey();
        JsonUtils.putOpt(json, StringDecoder.decode(12025), requestKey);
        JsonUtils.putOpt(json, StringDecoder.decode(19863), requestInfo.getBiddingData());
        JsonUtils.putOpt(json, StringDecoder.decode(19864), requestInfo.getBiddingExtra());
        JsonUtils.putOpt(json, StringDecoder.decode(19865), requestInfo.getVersion());
        Integer flag = requestInfo.getFlag();
        JsonUtils.putOpt(json, StringDecoder.decode(26407), flag);
        if (adResult != null) {
            JsonUtils.putOpt(json, StringDecoder.decode(87780), adResult.getInfo());
        }
        // The token is added only when the slot config asks for it.
        if (slotConfig.shouldAttachToken()) {
            String token = AdManager.instance.getToken();
            JsonUtils.putOpt(json, StringDecoder.decode(90803), token);
        }
        String groupId = requestInfo.getGroupId();
        // A null or empty group id is left out.
        if (!StringUtils2.isEmpty(groupId)) {
            JsonUtils.putOpt(json, StringDecoder.decode(52567), groupId);
        }
        if (num != null) {
            JsonUtils.putOpt(json, StringDecoder.decode(12947), num);
        }
        // This check and the group check below are separate, so an adInfo matching both types gets
        // both sets of keys.
        if (adInfo instanceof WrappedAdInfo) {
            AdResult wrapped = ((WrappedAdInfo) adInfo).getAdResult();
            if (wrapped != null) {
                JsonUtils.putOpt(json, StringDecoder.decode(87885), wrapped.getId());
                JsonUtils.putOpt(json, StringDecoder.decode(87886), wrapped.getTag());
                Long price = wrapped.getPrice();
                JsonUtils.putOpt(json, StringDecoder.decode(87887), price);
                JsonUtils.putOpt(json, StringDecoder.decode(87888), wrapped.getRequestId());
            }
        }
        if (adInfo instanceof GroupAdInfo) {
            Integer adCount = ((GroupAdInfo) adInfo).getAdCount();
            JsonUtils.putOpt(json, StringDecoder.decode(87889), adCount);
        }
        // buildExtendedParams reads the JSON back from this same key.
        params.put(StringDecoder.decode(90804), json.toString());
        return params;
    }

    /**
     * Extends buildParams for a given task; adConfig and adInfo must be non-null, while adResult,
     * the two extra strings and task may be null. The event name decides which bid-status, rank
     * and level keys are written.
     */
    public static Map<String, Object> buildExtendedParams(
            String name,
            AdSlotConfig adConfig,
            AdInfo2 adInfo,
            AdResult adResult,
            Integer num,
            String firstExtra,
            String secondExtra,
            AdLoadTask task) {
        String fullType = StringDecoder.decode(19842);
        String simpleType = StringDecoder.decode(5212);
        Map<String, Object> params = buildParams(name, adConfig, adInfo, adResult, num);
        // The JSON built by buildParams is parsed again so that more values can be added to it
        String extKey = StringDecoder.decode(90804);
        Object ext = params.get(extKey);
        JSONObject json;
        // Falls back to an empty object when the entry is missing, not a string, or not valid
        // JSON; in that case the details from buildParams are lost.
        if (ext != null && ext instanceof String) {
            try {
                json = new JSONObject((String) ext);
            } catch (JSONException e) {
                json = new JSONObject();
            } catch (Throwable th) {
                new JSONObject();
                throw th;
            }
        } else {
            json = new JSONObject();
        }
        // The shared keys are decoded once here because both branches below write them.
        boolean isBidUnit = task instanceof BidAdUnit;
        String bidRankKey = StringDecoder.decode(87825);
        String expireTimeKey = StringDecoder.decode(52559);
        String creativeIdKey = StringDecoder.decode(15784);
        String priceKey = StringDecoder.decode(5030);
        String traceIdKey = StringDecoder.decode(87779);
        String bidStatusKey = StringDecoder.decode(87890);
        // For a bid-unit task, the flat fields come from the unit's first ad result, if there is
        // one; the adResult argument is not read in this branch.
        if (isBidUnit) {
            BidAdUnit bidUnit = (BidAdUnit) task;
            AdResult first = CollectionUtil.firstOrNull(bidUnit.getAdResults());
            if (first != null) {
                params.put(traceIdKey, first.getTraceId());
                params.put(priceKey, first.getPrice());
                params.put(creativeIdKey, first.getCreativeId());
                params.put(expireTimeKey, first.getExpireTime());
            }
            // Only three event names get bid details: one gets the status alone, and the two type
            // names get both status and rank.
            if (name.equals(StringDecoder.decode(19878))) {
                JsonUtils.putOpt(json, bidStatusKey, Integer.valueOf(bidUnit.getBidStatus()));
            } else if (name.equals(simpleType) || name.equals(fullType)) {
                JsonUtils.putOpt(json, bidStatusKey, Integer.valueOf(bidUnit.getBidStatus()));
                JsonUtils.putOpt(json, bidRankKey, Integer.valueOf(bidUnit.getBidRank()));
            }
        } else if (adResult != null) {
            AdLoadTask parent = null;
            if (task != null) {
                parent = task.getParent();
            }
            if (parent instanceof BidAdUnit) {
                BidAdUnit parentUnit = (BidAdUnit) parent;
                JsonUtils.putOpt(json, bidStatusKey, Integer.valueOf(parentUnit.getBidStatus()));
                JsonUtils.putOpt(json, bidRankKey, Integer.valueOf(parentUnit.getBidRank()));
            }
            params.put(StringDecoder.decode(84), adResult.getRequestId());
            params.put(StringDecoder.decode(730), adResult.getSource());
            params.put(priceKey, adResult.getPrice());
            params.put(StringDecoder.decode(14635), adResult.getBidType());
            params.put(traceIdKey, adResult.getTraceId());
            params.put(StringDecoder.decode(87786), adResult.getNetwork());
            params.put(StringDecoder.decode(87787), adResult.getOrigin());
            String message = adResult.getExtraMessage();
            // A non-empty extra message is appended to the extra value buildParams stored under
            // the same key.
            if (!TextUtils.isEmpty(message)) {
                String extraKey = StringDecoder.decode(12869);
                params.put(extraKey, StringUtils2.joinNonEmpty((String) params.get(extraKey), message));
            }
            JsonUtils.putOpt(json, creativeIdKey, adResult.getCreativeId());
            JsonUtils.putOpt(json, expireTimeKey, Long.valueOf(adResult.getExpireTime()));
            // Size is recorded only for ad types that isSizedType accepts.
            if (AdCoreUtils.isSizedType(adConfig.getAdType())) {
                JsonUtils.putOpt(json, StringDecoder.decode(12943), adResult.getSize());
            }
            String primaryLevelKey = StringDecoder.decode(87995);
            ExtendedAdResult extended;
            // The simple name writes only the primary level; the full name writes the secondary
            // level and then the primary level; other names write neither. Each level is written
            // only when the result is an ExtendedAdResult and the level is above zero. For
            // example, the full name with primary 2 and secondary 0 writes just the primary key.
            if (!name.equals(simpleType)) {
                if (name.equals(fullType)) {
                    boolean isExtended = adResult instanceof ExtendedAdResult;
                    if (isExtended) {
                        ExtendedAdResult withSecondary = (ExtendedAdResult) adResult;
                        if (withSecondary.getSecondaryLevel() > 0) {
                            Integer secondaryLevel = withSecondary.getSecondaryLevel();
                            JsonUtils.putOpt(json, StringDecoder.decode(88001), secondaryLevel);
                        }
                    }
                    if (isExtended) {
                        extended = (ExtendedAdResult) adResult;
                        if (extended.getPrimaryLevel() > 0) {
                            JsonUtils.putOpt(json, primaryLevelKey, Integer.valueOf(extended.getPrimaryLevel()));
                        }
                    }
                }
            } else if (adResult instanceof ExtendedAdResult) {
                extended = (ExtendedAdResult) adResult;
                if (extended.getPrimaryLevel() > 0) {
                    JsonUtils.putOpt(json, primaryLevelKey, Integer.valueOf(extended.getPrimaryLevel()));
                }
            }
        }
        // This key is the one buildParams used for the request key, so the requestId field
        // replaces that earlier value.
        String requestId = adInfo.requestInfo.requestId;
        JsonUtils.putOpt(json, StringDecoder.decode(12025), requestId);
        if (firstExtra != null) {
            JsonUtils.putOpt(json, StringDecoder.decode(87949), firstExtra);
        }
        if (secondExtra != null) {
            JsonUtils.putOpt(json, StringDecoder.decode(87950), secondExtra);
        }
        SignalData signalData;
        if (task != null) {
            signalData = task.getSignalData();
        } else {
            signalData = null;
        }
        // Only a marker value of 1 is recorded, not the signal data itself, and only when the task
        // has non-null data.
        if (signalData != null && signalData.data != null) {
            Integer present = 1;
            JsonUtils.putOpt(json, StringDecoder.decode(87841), present);
        }
        // The enriched JSON string replaces the one buildParams stored.
        params.put(extKey, json.toString());
        return params;
    }
}
