/*
 * Turns ad-lifecycle, bidding, network and device events into telemetry records and queues them.
 * Nearly every report method creates an AdRequestInfo2 and gives it a key, which is a
 * StringDecoder.decode id, a plain literal, a caller-supplied key or one parsed from JSON. It
 * copies shared fields in with copyFromPayload, copyFromContext, copyFromOffer,
 * copyFromPlacementConfig or setAdRequest, fills the numbered value slots with stringified
 * arguments, and passes the record to sendReport. sendReport is the only path to ReportQueue: it
 * drops the record when there is no context, stamps session, placement hash, cached mode, ADX flag
 * and time, then adds it. Some methods first hop onto TaskExecutor (pool 2 or 13), capturing final
 * arguments and swallowing any Throwable; the class keeps no mutable state of its own and reads
 * SdkCore, AdLoader3, ConfigManager and other singletons at send time.
 */
package com.brilano.sdk.core.common.report;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATAdMixBidInfo;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.basead.adx.api.ATAdxSetting;
import com.brilano.sdk.core.common.AbTestManager;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.config2.AdCacheEntry;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestInfo;
import com.brilano.sdk.core.common.config2.AdRequestInfo2;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.AdResponseData;
import com.brilano.sdk.core.common.config2.AdRequestParams;
import com.brilano.sdk.core.common.config2.AdStat;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.config2.BaseRequest;
import com.brilano.sdk.core.common.config2.BidRequest;
import com.brilano.sdk.core.common.config2.CachedItem;
import com.brilano.sdk.core.common.config2.CompareInput;
import com.brilano.sdk.core.common.config2.DirectItem;
import com.brilano.sdk.core.common.config2.ItemSetting;
import com.brilano.sdk.core.common.config2.MediationInfo;
import com.brilano.sdk.core.common.config2.PlacementRule;
import com.brilano.sdk.core.common.config2.RequestItem;
import com.brilano.sdk.core.common.config2.TokenInfo;
import com.brilano.sdk.core.common.config2.TrackContext;
import com.brilano.sdk.core.common.control.RuntimeState;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.settings.EventSettings;
import com.brilano.sdk.core.common.network.api.json.JsonParser;
import com.brilano.sdk.core.common.network.api.model.ErrorRuleResponse;
import com.brilano.sdk.core.common.network.api.rule.ErrorMessageMatcher;
import com.brilano.sdk.core.common.report.filter.ReportFilter;
import com.brilano.sdk.core.common.report.queue.ReportQueue;
import com.brilano.sdk.core.common.request.JsonListRequest;
import com.brilano.sdk.core.common.sysinfo.ResourceMonitor;
import com.brilano.sdk.core.common.sysinfo.SystemStats;
import com.brilano.sdk.core.common.util.CommonUtil2;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.common.util.ResponseParser;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.core.common.validation.CheckResult;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;
import com.brilano.sdk.core.config.PlacementConfig;
import com.brilano.sdk.core.config.PriceFloorSetting;
import com.brilano.sdk.core.config.RetryPolicy;
import com.brilano.sdk.core.mg.api.MgAdInfo;
import com.brilano.sdk.core.mg.api.MgComparedResult;
import com.brilano.sdk.core.mg.api.MgPreLoadAdRequest;
import com.brilano.sdk.core.net.bid.BidResult;
import com.brilano.sdk.core.net.compare.PriceConverter;
import com.brilano.sdk.core.net.compare.util.CompareSwitch;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统一上报处理器
 */
public class AdReporter {
    private static final String TAG = "my";

    public static final int STATE_IDLE = 0;

    public static final int STATE_LOADING = 1;

    public static final int STATE_READY = 1;

    public static final int STATE_FAILED = 2;

    public static final int STATE_CLICKED = 3;

    public static final int STATE_LOADED = 1;

    public static final int STATE_SHOWING = 2;

    public static final int STATE_CLOSED = 3;

    public static final int STATE_REWARDED = 4;

    public static final int STATE_COMPLETED = 5;

    public static final int RESULT_FAILED = 5;

    public static final int STATE_PAUSED = 7;

    public static final int STATE_TIMEOUT = 8;

    public static final int STATE_EXPIRED = 9;

    public static final int STATE_DESTROYED = 10;

    public static final int STATE_PENDING = 11;

    public static final int STATE_CANCELLED = 12;

    public static final int TYPE_NONE = 0;

    public static final int TYPE_BANNER = 1;

    public static final int TYPE_INTERSTITIAL = 2;

    public static final int TYPE_NATIVE = 3;

    public static final int TYPE_REWARDED = 4;

    public static final int TYPE_SPLASH = 5;

    /**
     * 根据平台错误码和错误规则获取错误消息
     */
    public static String getPlatformErrorMessage(AdError error, int networkFirmId, String ruleJson, int errorType) {
        com.brilano.sdk.core.common.config2.PlacementConfig config;
        String empty = "";
        // Only errorType 0 is matched against rules. Any other type returns "" before the JSON is
        // parsed, so non-zero types cost no parsing.
        if (errorType != 0) {
            return empty;
        }
        // The rule JSON is parsed on every call. The null check below covers a null parse result,
        // which then yields "" instead of a match.
        ErrorRuleResponse response = JsonParser.fromJson(ruleJson, ErrorRuleResponse.class);
        // Any missing link (parse result, error, its error config or its rule collection) returns
        // "". config is assigned inside the condition so the lookup below reuses it.
        if (response == null || error == null || (config = response.getErrorConfig()) == null || config.getRules() == null) {
            return empty;
        }
        // The matcher input joins the platform code and platform message with the decode(587)
        // separator. For example, code 1001 and message "no fill" give "1001" + separator + "no
        // fill". The rule used is the entry looked up by networkFirmId.
        return ErrorMessageMatcher.match(error.getPlatformCode() + StringDecoder.decode(587) + error.getPlatformMSG(), config.getRules().get(networkFirmId));
    }

    /**
     * 空请求上报
     */
    public static void reportEmptyRequest() {
        // Both constructor arguments are null and only the key is set; sendReport supplies the
        // session and timestamp.
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97212);
        sendReport(info);
    }

    /**
     * 上报状态码
     */
    public static void reportCode(int code) {
        // The code goes out as its decimal string in value1; the other slots keep their defaults.
        AdRequestInfo2 info = new AdRequestInfo2("", "");
        info.key = StringDecoder.decode(97213);
        info.value1 = String.valueOf(code);
        sendReport(info);
    }

    /**
     * value4 is passed both as the constructor's second argument and as value4, so the same string
     * appears in two places of the record.
     */
    public static void reportTriple(int value1, int value2, int value3, int value4) {
        AdRequestInfo2 info = new AdRequestInfo2(null, String.valueOf(value4));
        info.key = StringDecoder.decode(97214);
        info.value1 = String.valueOf(value1);
        info.value2 = String.valueOf(value2);
        info.value3 = String.valueOf(value3);
        info.value4 = String.valueOf(value4);
        sendReport(info);
    }

    /**
     * 上报数量统计
     */
    private static void reportCounts(int value1, int value2, int value3, final long value4) {
        // A private variant with its own key and no constructor arguments. value4 is a long, so
        // large counts keep full precision in the string.
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(32490);
        info.value1 = String.valueOf(value1);
        info.value2 = String.valueOf(value2);
        info.value3 = String.valueOf(value3);
        info.value4 = String.valueOf(value4);
        sendReport(info);
    }

    /**
     * 上报制造商信息
     */
    public static void reportManufacturer(final int value2, final int value3, String value4, final long value5) {
        final AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97215);
        // Reading Build.MANUFACTURER is wrapped so that any Throwable leaves value1 at its default
        // instead of aborting the report.
        try {
            info.value1 = Build.MANUFACTURER;
        } catch (Throwable th) {
        }
        info.value2 = String.valueOf(value2);
        info.value3 = String.valueOf(value3);
        // A null or empty value4 leaves the slot untouched rather than sending an empty string.
        if (!TextUtils.isEmpty(value4)) {
            info.value4 = value4;
        }
        info.value5 = String.valueOf(value5);
        sendReport(info);
    }

    /**
     * 上报耗时
     */
    public static void reportTiming(final int type, final long startTime, final long endTime, final String sessionId) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97216);
        // An explicit sessionId survives sendReport, which only fills an empty one. Passing null
        // or "" falls back to the SDK session token.
        info.sessionId = sessionId;
        info.value1 = String.valueOf(type);
        info.value2 = String.valueOf(startTime);
        info.value3 = String.valueOf(endTime);
        // The duration is computed here from the two timestamps: startTime 1000 and endTime 1350
        // give "350". It is not clamped, so an endTime below startTime yields a negative string.
        info.value4 = String.valueOf(endTime - startTime);
        sendReport(info);
    }

    /**
     * 上报耗时及详情
     */
    private static void reportTimingDetail(final int type, final long startTime, final long endTime, final String sessionId, final String detail) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97217);
        info.sessionId = sessionId;
        info.value1 = String.valueOf(type);
        // Unlike reportTiming, only the difference is sent (in value2), not the raw endpoints.
        // value3 carries the caller's free-text detail.
        info.value2 = String.valueOf(endTime - startTime);
        info.value3 = detail;
        sendReport(info);
    }

    /**
     * 状态上报
     */
    private static void reportStatus(final int status, final String value2, final String value3) {
        AdRequestInfo2 info = new AdRequestInfo2("", "");
        // Built with two empty strings rather than nulls. The status goes out as a number string
        // next to the two caller texts.
        info.key = StringDecoder.decode(32642);
        info.value1 = String.valueOf(status);
        info.value2 = value2;
        info.value3 = value3;
        sendReport(info);
    }

    /**
     * 上报持续时间
     */
    public static void reportDurations(final long value1, final long value2, final long value3) {
        AdRequestInfo2 info = new AdRequestInfo2("", "");
        // The three longs become value1..value3 in argument order.
        info.key = StringDecoder.decode(16761);
        info.value1 = String.valueOf(value1);
        info.value2 = String.valueOf(value2);
        info.value3 = String.valueOf(value3);
        sendReport(info);
    }

    /**
     * 上报事件
     */
    public static void reportEvent(final CheckResult result) {
        // A null CheckResult sends nothing. Otherwise its status code and message go out as value1
        // and value2.
        if (result != null) {
            AdRequestInfo2 info = new AdRequestInfo2("", "");
            info.key = StringDecoder.decode(97218);
            info.value1 = String.valueOf(result.status);
            info.value2 = result.message;
            sendReport(info);
        }
    }

    /**
     * 请求结果上报
     */
    public static void reportRequestResult(TokenInfo tokenInfo) {
        // A null TokenInfo is ignored and nothing is queued.
        if (tokenInfo == null) {
            return;
        }
        AdRequestInfo2 info = new AdRequestInfo2("", "");
        info.key = StringDecoder.decode(97219);
        info.value1 = String.valueOf(tokenInfo.getState());
        info.value2 = tokenInfo.getToken();
        List<String> values = tokenInfo.getPlIds();
        if (values != null) {
            // The placement id list is serialized as a JSON array string that keeps list order. A
            // null list leaves value3 unset.
            info.value3 = new JSONArray(values).toString();
        }
        Set<String> uniqueValues = tokenInfo.getPlIdSet();
        if (uniqueValues != null) {
            // The id set is serialized the same way, but element order follows the set's iterator,
            // so it need not match value3's order.
            info.value4 = new JSONArray(uniqueValues).toString();
        }
        info.value5 = String.valueOf(tokenInfo.getType());
        sendReport(info);
    }

    public static void reportBidAd(CompareInput input, double price, String priceText, double sortPrice, double usdPrice, double floorPrice, double exchangeRate, String token, String winnerTag, boolean isWinner) {
        // Convenience overload. extraPrice is 0.0, so the firm-8 converted price in value26 is
        // never set through this path.
        reportBidAdWithExtra(input, price, priceText, sortPrice, usdPrice, floorPrice, exchangeRate, token, winnerTag, isWinner, 0.0d);
    }

    public static void reportBidAdWithExtra(final CompareInput input, final double price, final String priceText, final double sortPrice, final double usdPrice,
                                            final double floorPrice, final double exchangeRate, final String token, final String winnerTag, final boolean isWinner, final double extraPrice) {
        // input must be non-null: it is dereferenced for the constructor's source id and firm id
        // before anything else.
        AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(input.getSourceId()), String.valueOf(input.getNetworkFirmId()));
        AdRequestPayload payload = input.getPayload();
        info.key = StringDecoder.decode(97220);
        // copyFromPayload runs first, so the explicit assignments after it (segmentId, groupName,
        // customValue, customData) override whatever it wrote.
        info.copyFromPayload(payload);
        info.segmentId = input.getSegmentId();
        info.value1 = String.valueOf(input.getNetworkFirmId());
        info.value2 = input.getUnitId();
        info.value3 = String.valueOf(price);
        info.value4 = priceText;
        info.groupName = input.getGroupName();
        info.customValue = input.getCustomValue();
        info.value5 = String.valueOf(sortPrice);
        info.value6 = String.valueOf(usdPrice);
        info.value7 = input.getCurrency();
        info.value8 = String.valueOf(input.getPriority());
        info.value9 = String.valueOf(input.getBidType());
        info.value10 = String.valueOf(floorPrice);
        if (input.getExtraInfo() != null) { info.value11 = input.getExtraInfo(); }

        Double originalPrice = input.getOriginalPrice();
        if (originalPrice != null) { info.value12 = String.valueOf(originalPrice); }

        // For firm 66, value13 carries usdPrice divided by exchangeRate, so 7.2 / 7.2 gives "1.0".
        // The exchangeRate > 0 test keeps a zero or negative rate from producing Infinity or a
        // negative figure.
        if (input.getNetworkFirmId() == 66 && exchangeRate > 0.0d) { info.value13 = String.valueOf(usdPrice / exchangeRate); }

        info.value14 = input.getBidToken();
        // The decode(21) string is reused below as the true marker for value15 and value21.
        String yes = StringDecoder.decode(21);
        // A losing bid leaves value15 null rather than writing a false marker, so the slot's
        // absence is what marks a non-winner.
        info.value15 = isWinner ? yes : null;
        info.value16 = token;
        // winnerTag is copied only when it is non-empty.
        if (!TextUtils.isEmpty(winnerTag)) { info.value17 = winnerTag; }

        ATAdMixBidInfo.BidEntity entity = input.getBidEntity();
        // The bid entity's user name, title and package name are each copied only when non-empty.
        // A null entity leaves value18, value19 and value23 unset.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getAdUserName())) { info.value18 = entity.getAdUserName(); }
            if (!TextUtils.isEmpty(entity.getAdTittle())) { info.value19 = entity.getAdTittle(); }
            if (!TextUtils.isEmpty(entity.getAdPackageName())) { info.value23 = entity.getAdPackageName(); }
        }

        info.value20 = String.valueOf(input.getBidCount());

        MgComparedResult comparedResult = input.getComparedResult();
        // The compare outcome is sent only when a compared result exists and CompareSwitch enables
        // the input's compare mode. value21 is decode(1843) when MG did not win and decode(21)
        // when it did; value22 is the compare cost time.
        if (comparedResult != null && CompareSwitch.isEnabled(input.getCompareMode())) {
            info.value21 = !comparedResult.isMgWin() ? StringDecoder.decode(1843) : yes;
            info.value22 = String.valueOf(comparedResult.getCpCostTime());
        }

        info.value24 = String.valueOf(input.getLoadCost());
        info.value25 = String.valueOf(input.getShowCost());

        // Firm 8 with a positive extraPrice adds PriceConverter.convert(8, ...) of that price as
        // value26. The 0.0 that reportBidAd passes skips this.
        if (input.getNetworkFirmId() == 8 && extraPrice > 0.0d) { info.value26 = String.valueOf(PriceConverter.convert(8, String.valueOf(extraPrice))); }

        // minPrice and dealId are optional. A non-positive minimum leaves value27 unset, and an
        // empty deal id leaves value28 unset.
        if (input.getMinPrice() > 0.0d) { info.value27 = String.valueOf(input.getMinPrice()); }
        if (!TextUtils.isEmpty(input.getDealId())) { info.value28 = input.getDealId(); }

        // The trace id is read from the same payload given to copyFromPayload. A null payload or
        // an empty trace id leaves value29 unset.
        if (payload != null) {
            String traceId = payload.getTraceId();
            if (!TextUtils.isEmpty(traceId)) { info.value29 = traceId; }
        }

        info.customData = input.getCustomData();
        sendReport(info);
    }

    public static void reportAdLoad(AdOffer offer, BidRequest bidRequest, long loadTime, boolean flag1, boolean flag2, boolean flag3) {
        // offer and bidRequest must both be non-null, since the constructor reads
        // bidRequest.priority and the offer's firm id at once.
        final AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(bidRequest.priority), String.valueOf(offer.getNetworkFirmId()));
        info.key = StringDecoder.decode(97221);
        info.copyFromOffer(offer);
        AdRequestInfo requestInfo = bidRequest.requestFactory;
        // The placement config comes from the request factory when there is one. Without it,
        // format, setting version, segment and group fall back to "".
        PlacementConfig ad = requestInfo != null ? requestInfo.getAdInfo() : null;
        // requestId takes bidRequest.placementId and placementId takes bidRequest.adType, as
        // assigned here. sendReport then hashes and looks up whatever placementId holds.
        info.requestId = bidRequest.placementId;
        info.placementId = bidRequest.adType;
        // The cast to Object lets the ternary mix an Integer with "". String.valueOf then yields
        // either the number ("2" for format 2) or an empty string when there is no config.
        info.format = String.valueOf(ad != null ? (Object) Integer.valueOf(ad.getFormat()) : "");
        info.settingVersion = String.valueOf(ad != null ? (Object) Integer.valueOf(ad.getSettingVersion()) : "");
        info.segmentId = ad != null ? ad.getSegmentId() : "";
        info.value1 = String.valueOf(offer.getNetworkFirmId());
        info.value2 = offer.getUnitId();
        // The three booleans map true to the decode(21) string and false to the decode(1843)
        // string.
        String no = StringDecoder.decode(1843);
        String yes = StringDecoder.decode(21);
        info.value3 = flag1 ? yes : no;
        info.value4 = String.valueOf(loadTime);
        info.value5 = flag2 ? yes : no;
        info.value6 = flag3 ? yes : no;
        // getGroupName is guarded so that any Throwable leaves groupName unset without stopping
        // the report.
        try {
            info.groupName = ad != null ? ad.getGroupName() : "";
        } catch (Throwable th) {
        }
        // bidRequest.config itself is read without a check; only a null extraMap is tolerated.
        Map<String, Object> extras = bidRequest.config.extraMap;
        if (extras != null) {
            try {
                // The entry keyed by decode(32102) becomes customValue via toString. It sits in
                // its own try, so a failure here does not block the customData extraction below.
                Object obj = extras.get(StringDecoder.decode(32102));
                if (obj != null) {
                    info.customValue = obj.toString();
                }
            } catch (Throwable th2) {
            }
            try {
                // ResponseParser.extractPayload pulls a JSON object out of the same extras map;
                // its string form becomes customData when present.
                JSONObject extractPayload = ResponseParser.extractPayload(bidRequest.config.extraMap);
                if (extractPayload != null) {
                    info.customData = extractPayload.toString();
                }
            } catch (Throwable th3) {
            }
        }
        sendReport(info);
    }

    public static void reportAdEvent(final AdStat adStat, final AdRequestPayload payload) {
        // Both arguments must be present; if either is null, nothing is sent.
        if (adStat == null) {
            return;
        }
        if (payload == null) {
            return;
        }
        // The constructor receives the payload's source id and no firm id.
        AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), null);
        info.key = StringDecoder.decode(97222);
        info.copyFromPayload(payload);
        // The load's times, as PlacementAdManager records them (AdStat), in the order of the load.
        info.value1 = String.valueOf(adStat.getStrategyFlag());
        info.value2 = String.valueOf(adStat.getRecordTime());
        info.value3 = String.valueOf(adStat.getCacheDuration());
        info.value4 = String.valueOf(adStat.getStart());
        info.value5 = String.valueOf(adStat.getEndTime());
        info.value6 = String.valueOf(adStat.getTime());
        info.value7 = String.valueOf(adStat.getEnd());
        // value8 and value9 stay unset; value10 carries the payload's stat version.
        info.value10 = String.valueOf(payload.getStatVersion());
        sendReport(info);
    }

    public static void reportAdShow(final AdResponseData data) {
        String dealId;
        // Null data sends nothing.
        if (data == null) {
            return;
        }
        final AdRequestInfo2 info = new AdRequestInfo2(data.getSourceId(), String.valueOf(data.getNetworkFirmId()));
        info.key = StringDecoder.decode(97223);
        // The payload comes from the response data and is copied before the per-field assignments,
        // so the explicit values below override it.
        AdRequestPayload payload = data.getAdData();
        info.copyFromPayload(payload);
        info.value1 = String.valueOf(data.getNetworkFirmId());
        info.value2 = data.getUnitId();
        info.value3 = data.getResponseId();
        info.value4 = data.getCreativeId();
        info.value5 = data.getAdvertiserId();
        info.value6 = data.getCampaignId();
        info.value7 = data.getCurrency();
        info.value8 = data.getBidToken();
        info.value9 = String.valueOf(data.getLoadCost());
        info.value10 = String.valueOf(data.getShowCost());
        info.value11 = String.valueOf(data.getBidCount());
        info.value12 = String.valueOf(data.getPrice());
        info.value13 = String.valueOf(data.getPriority());
        if (data.getExtraInfo() != null) {
            info.value14 = data.getExtraInfo();
        }
        Double originalPrice = data.getOriginalPrice();
        if (originalPrice != null) {
            info.value15 = String.valueOf(originalPrice);
        }
        info.customData = data.getCustomData();
        // As in reportBidAdWithExtra, firm 66 divides the price by the base rate, so price 14.4 at
        // rate 7.2 gives "2.0". The positive-rate test avoids dividing by zero.
        if (data.getNetworkFirmId() == 66 && data.getBaseRate() > 0.0d) {
            info.value16 = String.valueOf(data.getPrice() / data.getBaseRate().doubleValue());
        }
        info.value17 = data.getSettlementId();
        // The deal id is read once inside the condition. A null payload or an empty deal id leaves
        // value18 unset.
        if (payload != null && !TextUtils.isEmpty(dealId = payload.getDealId())) {
            info.value18 = dealId;
        }
        MgComparedResult comparedResult = data.getPreLoadResult();
        // Compare details go out only when CompareSwitch enables the data's compare mode. Without
        // MgAdInfo, the ecpm slot gets the decode(1183) string instead of a number.
        if (comparedResult != null && CompareSwitch.isEnabled(data.getCompareMode())) {
            MgAdInfo mgAdInfo = comparedResult.getMgAdInfo();
            String ecpm;
            if (mgAdInfo != null) {
                ecpm = String.valueOf(mgAdInfo.getUSDEcpm());
            } else {
                ecpm = StringDecoder.decode(1183);
            }
            info.value19 = ecpm;
            info.value20 = String.valueOf(comparedResult.getCpCostTime());
        }
        info.value21 = String.valueOf(data.getShowIndex());
        if (payload != null) {
            String traceId = payload.getTraceId();
            if (!TextUtils.isEmpty(traceId)) {
                info.value22 = traceId;
            }
        }
        sendReport(info);
    }

    public static void reportAdInfo(final AdRequestPayload payload) {
        // The whole body is inside a try. A null payload, first dereferenced in the constructor
        // call, or any other failure drops the report silently.
        try {
            final AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), String.valueOf(payload.getNetworkFirmId()));
            info.key = StringDecoder.decode(97224);
            info.copyFromPayload(payload);
            info.value1 = String.valueOf(payload.getNetworkFirmId());
            info.value2 = payload.getUnitId();
            info.value3 = String.valueOf(payload.getLevel());
            info.value4 = String.valueOf(payload.requestMode);
            info.value5 = String.valueOf(payload.getLoadType());
            info.groupName = payload.getGroupName();
            info.customValue = payload.getCustomValue();
            info.customData = payload.getCustomData();
            // sourceId is set explicitly after copyFromPayload, so its final value is the
            // getter's, whatever the copy wrote.
            info.sourceId = payload.getSourceId();
            sendReport(info);
        } catch (Throwable th) {
        }
    }

    /**
     * payload must be non-null: getUnitId is called on it right after the copy.
     */
    public static void reportAdCount(AdRequestPayload payload, int adCount) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97225);
        info.copyFromPayload(payload);
        info.value1 = String.valueOf(adCount);
        info.value2 = payload.getUnitId();
        info.value3 = String.valueOf(payload.getNetworkFirmId());
        sendReport(info);
    }

    public static void reportAdSlotInfo(final AdRequestPayload payload, final int id, final int value3, final int value4, final String value6, final String value7) {
        AdRequestInfo2 info = new AdRequestInfo2("", "");
        info.copyFromPayload(payload);
        info.key = StringDecoder.decode(97226);
        // Ids 1, 2 and 3 set value1 to the decode(1843) string and any other id to decode(21). The
        // raw id is still kept in value5, so id 2 gives value1 decode(1843) and value5 "2".
        info.value1 = id == 1 || id == 2 || id == 3 ? StringDecoder.decode(1843) : StringDecoder.decode(21);
        // value2 is whatever SdkCore holds as ANR timestamps at the moment of the call.
        info.value2 = SdkCore.getInstance().getAnrTimestamps();
        info.value3 = String.valueOf(value3);
        info.value4 = String.valueOf(value4);
        info.value5 = String.valueOf(id);
        info.value6 = value6;
        info.value7 = value7;
        sendReport(info);
    }

    public static void reportAdErrorAsync(final AdRequestPayload payload, final int errorType, final AdError error) {
        // The work runs on TaskExecutor pool 2, so the caller's thread does no rule parsing. Any
        // Throwable, a null payload included, is swallowed and nothing is sent.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The platform message is resolved first because reportAdErrorFull uses
                    // whether it is empty to choose value4.
                    String platformErrorMessage = AdReporter.getPlatformErrorMessage(error, payload.getNetworkFirmId(), payload.getPlacementId(), errorType);
                    // This overload passes a load time of 0, so value9 is "0" whenever errorType
                    // is 0.
                    AdReporter.reportAdErrorFull(payload, payload.getPlacementId(), payload.getNetworkFirmId(), payload.getUnitId(), payload.getSourceId(), payload.getLevel(), errorType, error, payload.getSegmentIndex(), payload.getEcpm(), 0L, payload.getAdType(), payload.requestMode, payload.getGroupName(), payload.getCustomValue(), payload.getCustomData(), payload.getRetryCount(), platformErrorMessage);
                } catch (Throwable th) {
                }
            }
        }, 2);
    }

    /**
     * Same as the overload above but with the caller's load time, which reportAdErrorFull reports
     * only for errorType 0.
     */
    public static void reportAdErrorAsync(final AdRequestPayload payload, final int errorType, final AdError error, final long loadTime) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String platformErrorMessage = AdReporter.getPlatformErrorMessage(error, payload.getNetworkFirmId(), payload.getPlacementId(), errorType);
                    // The payload getters are read into locals in the exact order of
                    // reportAdErrorFull's parameters. Keep that order when editing the long
                    // argument list.
                    AdRequestPayload current = payload;
                    String placementId = current.getPlacementId();
                    int networkFirmId = payload.getNetworkFirmId();
                    String unitId = payload.getUnitId();
                    String sourceId = payload.getSourceId();
                    int level = payload.getLevel();
                    int type = errorType;
                    AdError adError = error;
                    int segmentIndex = payload.getSegmentIndex();
                    double ecpm = payload.getEcpm();
                    long time = loadTime;
                    int adType = payload.getAdType();
                    AdRequestPayload source = payload;
                    AdReporter.reportAdErrorFull(current, placementId, networkFirmId, unitId, sourceId, level, type, adError, segmentIndex, ecpm, time, adType, source.requestMode, source.getGroupName(), payload.getCustomValue(), payload.getCustomData(), payload.getRetryCount(), platformErrorMessage);
                } catch (Throwable th) {
                }
            }
        }, 2);
    }

    /**
     * Ad price reporting
     */
    public static void reportAdPrice(AdRequestPayload payload, final int networkFirmId, final String value2, final double value3, final double value6, final String value4, final String value5, final String label, final String subLabel) {
        // payload must be non-null because its source id feeds the constructor. In the signature,
        // the doubles value3 and value6 come before the strings value4 and value5; each one still
        // lands in the slot of its own name.
        AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), String.valueOf(networkFirmId));
        info.key = StringDecoder.decode(97227);
        info.copyFromPayload(payload);
        // placementId, segment, format, setting version, group, custom value and custom data are
        // all re-read from the payload after copyFromPayload, so these getters decide the final
        // values.
        info.placementId = payload.getPlacementId();
        info.label = label;
        info.subLabel = subLabel;
        info.value1 = String.valueOf(networkFirmId);
        info.value2 = value2;
        info.value3 = String.valueOf(value3);
        info.value4 = value4;
        info.value5 = value5;
        info.value6 = String.valueOf(value6);
        info.segmentId = payload.getSegmentId();
        info.format = String.valueOf(payload.getFormat());
        info.settingVersion = String.valueOf(payload.getSettingVersion());
        info.groupName = payload.getGroupName();
        info.customValue = payload.getCustomValue();
        info.customData = payload.getCustomData();
        sendReport(info);
    }

    /**
     * Shorthand for an error with no offer, which leaves value3 and value4 unset.
     */
    public static void reportAdError(AdRequestPayload payload, AdError error) {
        reportAdErrorWithResult(payload, error, null);
    }

    public static void reportAdErrorWithResult(AdRequestPayload payload, AdError error, AdOffer offer) {
        // Any Throwable, a null payload included, is swallowed and nothing is sent.
        try {
            AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), null);
            info.key = StringDecoder.decode(97228);
            info.copyFromPayload(payload);
            // The segment id comes from AdLoader3's config for the payload's placement, not from
            // the payload itself. An unknown placement gives "".
            PlacementConfig ad = AdLoader3.getInstance(SdkCore.getInstance().getContext()).getAd(payload.getPlacementId());
            info.segmentId = ad != null ? ad.getSegmentId() : "";
            if (error != null) {
                // value1 carries the error's full info text and value2 its code. A null error
                // leaves both unset.
                info.value1 = error.getFullErrorInfo();
                info.value2 = error.getCode();
            }
            if (offer != null) {
                info.value3 = offer.getUnitId();
                // The offer's price is taken through CommonUtil2.getPrice and stringified.
                info.value4 = String.valueOf(CommonUtil2.getPrice(offer));
            }
            info.groupName = payload.getGroupName();
            info.customValue = payload.getCustomValue();
            info.customData = payload.getCustomData();
            sendReport(info);
        } catch (Throwable th) {
        }
    }

    /**
     * 带扩展信息的广告错误上报
     */
    public static void reportAdErrorWithExtras(final AdRequestPayload payload, final AdError error, final Map<String, Object> map) {
        // Both map keys are decoded up front and looked up in the caller's map further down.
        final String extraKey = StringDecoder.decode(97229);
        final String reasonKey = StringDecoder.decode(6481);
        // Without an SDK context nothing is reported. The AdLoader3 lookup below is built from
        // that context, and sendReport would drop the record anyway.
        if (SdkCore.getInstance().getContext() == null) {
            return;
        }
        // payload must be non-null once the context check has passed.
        AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), String.valueOf(payload.getNetworkFirmId()));
        info.key = StringDecoder.decode(97230);
        info.copyFromPayload(payload);
        info.value1 = String.valueOf(payload.getNetworkFirmId());
        info.value2 = payload.getUnitId();
        info.value3 = String.valueOf(payload.getPriority());
        if (error != null) {
            info.value4 = error.getCode();
            info.value5 = error.getPlatformCode();
            info.value6 = error.getPlatformMSG();
        }
        AdLoader3 loader = AdLoader3.getInstance(SdkCore.getInstance().getContext());
        PlacementConfig ad = loader.getAd(payload.getPlacementId());
        info.segmentId = ad != null ? ad.getSegmentId() : "";
        info.sourceId = payload.getSourceId();
        if (map != null) {
            try {
                // value7 takes the reason entry's toString. A key that is present with a null
                // value throws; the try absorbs this and leaves value7 and value8 unset.
                if (map.containsKey(reasonKey)) {
                    info.value7 = map.get(reasonKey).toString();
                }
                // The extra entry is sent only when the payload's source id equals the decode(21)
                // string. A null source id throws here and is absorbed after value7 may already
                // have been set.
                if (map.containsKey(extraKey) && payload.getSourceId().equals(StringDecoder.decode(21))) {
                    info.value8 = map.get(extraKey).toString();
                }
            } catch (Throwable th) {
            }
        }
        info.groupName = payload.getGroupName();
        info.customValue = payload.getCustomValue();
        info.customData = payload.getCustomData();
        sendReport(info);
    }

    public static void reportRetryConfig(AdRequestPayload payload, RetryPolicy policy, String value8, double value9, String value10, double value11,
                                         String value12) {
        final AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97231);
        info.copyFromPayload(payload);
        info.value1 = payload.getSourceId();
        // policy must be non-null. Mode 1 is reported as the decode(21) string and any other mode
        // as decode(1843); the count, interval, timeout and delay figures follow.
        info.value2 = policy.getMode() == 1 ? StringDecoder.decode(21) : StringDecoder.decode(1843);
        info.value3 = String.valueOf(policy.getMaxCount());
        info.value4 = String.valueOf(policy.getCount());
        info.value5 = String.valueOf(policy.getInterval());
        info.value6 = String.valueOf(policy.getTimeout());
        info.value7 = String.valueOf(policy.getDelay());
        info.value8 = value8;
        info.value9 = String.valueOf(value9);
        info.value10 = value10;
        info.value11 = String.valueOf(value11);
        // value12 is copied only when non-empty, while value8..value11 are always set.
        if (!TextUtils.isEmpty(value12)) {
            info.value12 = value12;
        }
        sendReport(info);
    }

    public static void reportPlacementAdInfo(final AdRequestPayload payload, final PlacementConfig placementConfig, final String value1, final String value2, final String value3, final int value4) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97232);
        info.copyFromPayload(payload);
        // A null config leaves segmentId at whatever copyFromPayload wrote.
        if (placementConfig != null) {
            info.segmentId = placementConfig.getSegmentId();
        }
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        info.value4 = String.valueOf(value4);
        sendReport(info);
    }

    /**
     * 广告位详细信息上报
     */
    public static void reportPlacementAdDetail(final AdRequestPayload payload, final PlacementConfig placementConfig, final String value1, final String value2, final String value3, final String value4, final String value5) {
        // value1 also serves as the constructor's second argument.
        AdRequestInfo2 info = new AdRequestInfo2(null, value1);
        info.key = StringDecoder.decode(97233);
        info.copyFromPayload(payload);
        if (placementConfig != null) {
            info.segmentId = placementConfig.getSegmentId();
        }
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        info.value4 = value4;
        info.value5 = value5;
        sendReport(info);
    }

    /**
     * 广告标签上报
     */
    public static void reportAdTag(final AdRequestPayload payload, final String value6) {
        // A null payload is ignored.
        if (payload == null) {
            return;
        }
        AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), String.valueOf(payload.getNetworkFirmId()));
        info.key = StringDecoder.decode(97234);
        info.copyFromPayload(payload);
        info.value1 = payload.getUnitId();
        // value2 is the fixed decode(1843) string for every tag report; value5 carries the
        // payload's show count.
        info.value2 = StringDecoder.decode(1843);
        info.value3 = String.valueOf(payload.getNetworkFirmId());
        info.value4 = payload.getSourceId();
        info.value5 = String.valueOf(payload.getShowCount());
        info.value6 = value6;
        sendReport(info);
    }

    public static void reportAdErrorFull(AdRequestPayload payload, String placementId, int networkFirmId, String unitId, String sourceId, int level, int errorType,
                                         AdError error, int segmentIndex, double ecpm, long loadTime, int adType, int requestMode, String groupName,
                                         String customValue, String customData, int retryCount, String errorMessage) {
        // The constructor takes sourceId and the firm id from the explicit arguments, which may
        // differ from the payload values copied just after.
        AdRequestInfo2 info = new AdRequestInfo2(sourceId, String.valueOf(networkFirmId));
        info.key = StringDecoder.decode(97235);
        info.copyFromPayload(payload);
        info.value1 = String.valueOf(networkFirmId);
        info.value2 = unitId;
        info.value3 = String.valueOf(level);
        // When a platform message matched a rule, value4 becomes the fixed decode(14876) marker
        // instead of the numeric errorType. The matched text itself is not placed in the record.
        if (!TextUtils.isEmpty(errorMessage)) {
            info.value4 = StringDecoder.decode(14876);
        } else {
            info.value4 = String.valueOf(errorType);
        }
        String empty = "";
        // A null error yields "" for the platform code and message rather than leaving those slots
        // unset.
        info.value5 = error != null ? error.getPlatformCode() : "";
        info.value6 = error != null ? error.getPlatformMSG() : "";
        info.value7 = String.valueOf(segmentIndex);
        info.value8 = String.valueOf(ecpm);
        // The load time is sent only for errorType 0 and is left unset for other types.
        if (errorType == 0) {
            info.value9 = String.valueOf(loadTime);
        }
        info.value10 = String.valueOf(adType);
        info.value11 = String.valueOf(requestMode);
        // A retryCount of -1 or above is sent, so -1 still appears in value12. -2 and lower leave
        // value12 unset.
        if (retryCount >= -1) {
            info.value12 = String.valueOf(retryCount);
        }
        // As in reportAdErrorWithResult, the segment comes from AdLoader3, looked up by the
        // placementId argument.
        PlacementConfig ad = AdLoader3.getInstance(SdkCore.getInstance().getContext()).getAd(placementId);
        info.segmentId = ad != null ? ad.getSegmentId() : empty;
        info.groupName = groupName;
        info.customValue = customValue;
        // customData is already a String, so toString passes the same text through once it is
        // non-null.
        if (customData != null) {
            info.customData = customData.toString();
        }
        // The bid price and token come from the payload, not the arguments. A non-positive price
        // or an empty token leaves value14 or value15 unset.
        if (payload.getBidPrice() > 0.0d) {
            info.value14 = String.valueOf(payload.getBidPrice());
        }
        if (!TextUtils.isEmpty(payload.getBidToken())) {
            info.value15 = payload.getBidToken();
        }
        sendReport(info);
    }

    public static void reportAdMessage(final AdRequestPayload payload, final String value2, final String value3) {
        // payload must be non-null, since its source id and firm id feed the constructor.
        AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), String.valueOf(payload.getNetworkFirmId()));
        info.key = StringDecoder.decode(97236);
        info.copyFromPayload(payload);
        info.value1 = String.valueOf(payload.getNetworkFirmId());
        info.value2 = value2;
        info.value3 = value3;
        sendReport(info);
    }

    /**
     * 广告失败上报
     */
    private static void reportAdFailure(final AdRequestPayload payload, final String value4, final String value5, final int value6) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(24311);
        info.copyFromPayload(payload);
        info.value1 = String.valueOf(payload.getNetworkFirmId());
        info.value2 = payload.getUnitId();
        info.value3 = payload.getSourceId();
        info.value4 = value4;
        info.value5 = value5;
        info.value6 = String.valueOf(value6);
        // value7 is fixed to the decode(21) string for every failure record.
        info.value7 = StringDecoder.decode(21);
        sendReport(info);
    }

    /**
     * 广告详情上报
     */
    public static void reportAdDetail(final AdRequestPayload payload, final String value1, final String value2, final String value3) {
        // value1 also serves as the constructor's second argument.
        AdRequestInfo2 info = new AdRequestInfo2(null, value1);
        info.key = StringDecoder.decode(97237);
        info.copyFromPayload(payload);
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        sendReport(info);
    }

    /**
     * In the signature, value5..value7 come before value3 and value4; each argument goes to the
     * slot of its own name.
     */
    public static void reportAdDetailExtended(final AdRequestPayload payload, final String value5, final String value6, final String value7, final String value3, final String value4) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97238);
        info.copyFromPayload(payload);
        info.value1 = String.valueOf(payload.getNetworkFirmId());
        info.value2 = payload.getUnitId();
        info.value3 = value3;
        info.value4 = value4;
        info.value5 = value5;
        info.value6 = value6;
        info.value7 = value7;
        sendReport(info);
    }

    /**
     * 广告标志上报
     */
    private static void reportAdFlag(final AdRequestPayload payload, final String value3, final String value4, final boolean flag) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(24312);
        info.copyFromPayload(payload);
        info.value1 = String.valueOf(payload.getNetworkFirmId());
        info.value2 = payload.getUnitId();
        info.value3 = value3;
        info.value4 = value4;
        // flag true sends the decode(21) string and false sends decode(1843).
        info.value5 = flag ? StringDecoder.decode(21) : StringDecoder.decode(1843);
        sendReport(info);
    }

    /**
     * 广告开关上报
     */
    public static void reportAdSwitch(final AdRequestPayload payload, final String value5, final boolean flag) {
        // A null payload is ignored.
        if (payload == null) {
            return;
        }
        AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), String.valueOf(payload.getNetworkFirmId()));
        info.key = StringDecoder.decode(97239);
        info.copyFromPayload(payload);
        info.value1 = String.valueOf(payload.getNetworkFirmId());
        info.value2 = payload.getUnitId();
        // String.valueOf turns a null source id into the text "null" here instead of leaving the
        // slot unset.
        info.value3 = String.valueOf(payload.getSourceId());
        // value6 and value7 come from the SDK test mode (UrlConfig) and RuntimeState at send time, not from
        // the payload.
        String no = StringDecoder.decode(1843);
        String yes = StringDecoder.decode(21);
        info.value4 = flag ? yes : no;
        info.value5 = value5;
        info.value6 = UrlConfig.isTestMode() ? yes : no;
        info.value7 = RuntimeState.getInstance().getValue();
        sendReport(info);
    }

    /**
     * 广告就绪状态上报
     */
    public static void reportAdReady(final AdRequestPayload payload, final boolean isReady) {
        // Without a context, neither the report nor the tracker callback at the end happens.
        if (SdkCore.getInstance().getContext() == null) {
            return;
        }
        AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), String.valueOf(payload.getNetworkFirmId()));
        info.key = StringDecoder.decode(50708);
        info.copyFromPayload(payload);
        info.value1 = String.valueOf(payload.getNetworkFirmId());
        info.value2 = payload.getUnitId();
        info.value3 = String.valueOf(payload.getPriority());
        String yes = StringDecoder.decode(21);
        // A false isReady gives the decode(1183) string, not the decode(1843) used as the false
        // marker by many other methods.
        info.value4 = isReady ? yes : StringDecoder.decode(1183);
        info.value5 = String.valueOf(payload.adCount);
        // Only firm 66 adds creative dimensions. Each of width, height and scale is skipped when
        // zero, and they fill value6, value8 and value9, with value7 taking the source id.
        if (payload.getNetworkFirmId() == 66) {
            int width = payload.getWidth();
            if (width != 0) {
                info.value6 = String.valueOf(width);
            }
            int height = payload.getHeight();
            if (height != 0) {
                info.value8 = String.valueOf(height);
            }
            int scale = payload.getScale();
            if (scale != 0) {
                info.value9 = String.valueOf(scale);
            }
        }
        info.value7 = payload.getSourceId();
        info.value10 = String.valueOf(payload.getLoadCost());
        info.value11 = String.valueOf(payload.getBidCost());
        info.value12 = String.valueOf(payload.getShowCost());
        // Cache status 2 maps to the decode(1843) string and every other status to decode(21).
        info.value13 = payload.getCacheStatus() == 2 ? StringDecoder.decode(1843) : yes;
        AdLoader3 loader = AdLoader3.getInstance(SdkCore.getInstance().getContext());
        PlacementConfig ad = loader.getAd(payload.getPlacementId());
        info.segmentId = ad != null ? ad.getSegmentId() : "";
        info.sourceId = payload.getSourceId();
        info.groupName = payload.getGroupName();
        info.customValue = payload.getCustomValue();
        info.customData = payload.getCustomData();
        sendReport(info);
        // The tracker is called after sendReport, so it receives the record with the fields
        // sendReport filled in place. Calling it earlier would hand it a record without session id
        // and timestamp.
        AdReadyTracker.getInstance().onAdReadyReported(info, payload);
    }

    /**
     * 广告就绪时间上报
     */
    public static void reportAdTiming(final AdRequestPayload payload, final boolean isReady, final long value2, final long value3, final long value4) {
        // Everything, the context check included, is inside a try, so a null payload drops the
        // report silently.
        try {
            if (SdkCore.getInstance().getContext() == null) {
                return;
            }
            AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), String.valueOf(payload.getNetworkFirmId()));
            info.key = StringDecoder.decode(97240);
            info.copyFromPayload(payload);
            info.value1 = payload.getSourceId();
            info.value2 = String.valueOf(value2);
            info.value3 = String.valueOf(value3);
            info.value4 = String.valueOf(value4);
            info.value5 = String.valueOf(payload.getNetworkFirmId());
            info.value6 = payload.getUnitId();
            info.value7 = String.valueOf(payload.getPriority());
            info.value8 = String.valueOf(payload.adCount);
            // isReady maps to the decode(21) or decode(1183) string, as in reportAdReady.
            info.value9 = isReady ? StringDecoder.decode(21) : StringDecoder.decode(1183);
            AdLoader3 loader = AdLoader3.getInstance(SdkCore.getInstance().getContext());
            PlacementConfig ad = loader.getAd(payload.getPlacementId());
            info.segmentId = ad != null ? ad.getSegmentId() : "";
            info.sourceId = payload.getSourceId();
            info.groupName = payload.getGroupName();
            info.customValue = payload.getCustomValue();
            info.customData = payload.getCustomData();
            sendReport(info);
        } catch (Throwable th) {
        }
    }

    /**
     * 补全公共字段后放入上报队列
     */
    public static void sendReport(AdRequestInfo2 adRequestInfo2) {
        // A null record is ignored.
        if (adRequestInfo2 == null) {
            return;
        }
        // With no SDK context the record is dropped, not held for later. Every record reaches the
        // queue only through this method, so this is where reporting waits on initialization.
        if (SdkCore.getInstance().getContext() == null) {
            return;
        }
        // A session id set by the caller wins; only an empty one is replaced with the SDK session
        // token.
        if (TextUtils.isEmpty(adRequestInfo2.sessionId)) {
            adRequestInfo2.sessionId = SdkCore.getInstance().getSessionToken();
        }
        // Enrichment by placement needs a non-empty placementId: its hash from SdkCore, the mode
        // from the cached placement config, and adxMode 1 when ATAdxSetting puts that placement in
        // ADX network mode. Records without a placement skip all three.
        if (!TextUtils.isEmpty(adRequestInfo2.placementId)) {
            adRequestInfo2.placementHash = SdkCore.getInstance().getHashedValue(adRequestInfo2.placementId);
            fillRequestFromCache(adRequestInfo2);
            if (ATAdxSetting.getInstance().isAdxNetworkMode(adRequestInfo2.placementId)) {
                adRequestInfo2.adxMode = 1;
            }
        }
        // The timestamp is stamped here with the current wall-clock time, replacing any value a
        // caller set on the record.
        adRequestInfo2.timestamp = String.valueOf(System.currentTimeMillis());
        // The record object goes to the queue. A caller that keeps a reference, as reportAdReady
        // does, sees the same object with these fields filled.
        ReportQueue.getInstance().add(adRequestInfo2);
    }

    private static void sendIfPresent(final AdRequestInfo2 adRequestInfo2) {
        if (adRequestInfo2 != null) {
            sendReport(adRequestInfo2);
        }
    }

    /**
     * 从缓存填充请求信息
     */
    private static void fillRequestFromCache(AdRequestInfo2 info) {
        // getCachedAd is used rather than getAd, so only a config already in AdLoader3's cache
        // sets mode; otherwise mode keeps its default.
        String placementId = info.placementId;
        PlacementConfig ad = AdLoader3.getInstance(SdkCore.getInstance().getContext()).getCachedAd(placementId);
        if (ad != null) {
            info.mode = ad.getMode();
        }
    }

    /**
     * A usage report with flag true and no text. size and wasteSize are in bytes and become
     * kilobytes in reportItemUsage.
     */
    private static void reportItemCost(BaseItem item, final TrackContext context, final double size, final double wasteSize, final long costTime) {
        reportItemUsage(item, context, true, "", size, wasteSize, costTime);
    }

    public static void reportItemAction(BaseItem item, final TrackContext context, final int type) {
        // Both item and context are required; if either is null, nothing is sent.
        if (item != null && context != null) {
            // Item reports pass the context's format as the first constructor argument and its
            // firm id as the second.
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            info.key = StringDecoder.decode(92628);
            info.copyFromContext(context);
            info.value1 = item.getUnitId();
            // Only a RequestItem carries a request id; other item kinds leave value2 unset.
            if (item instanceof RequestItem) {
                info.value2 = ((RequestItem) item).getRequestId();
            }
            info.value3 = item.getRequestUrl();
            info.value4 = String.valueOf(type);
            sendReport(info);
        }
    }

    /**
     * context must be non-null, because its format is read below, while item may be null.
     */
    private static void reportItemState(BaseItem item, final TrackContext context, final int type, final int state) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(92642);
        info.copyFromContext(context);
        if (item instanceof RequestItem) {
            RequestItem requestItem = (RequestItem) item;
            info.value1 = requestItem.getRequestId();
            info.value2 = requestItem.getUnitId();
        }
        // The chained assignment puts the same decode(21) string in value3 and value4.
        info.value4 = info.value3 = StringDecoder.decode(21);
        info.value7 = String.valueOf(context.format);
        // value8 needs both an item and its setting.
        if (item != null && item.getSetting() != null) {
            info.value8 = item.getSetting().getAdUnitId();
        }
        info.value9 = String.valueOf(type);
        info.value10 = String.valueOf(state);
        sendReport(info);
    }

    private static void reportItemDetail(BaseItem item, final TrackContext context, final int type, final long value4, final String value9, final long value10, final long value11, final long value12, final long value13, final long value14) {
        if (item != null && context != null) {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            info.key = StringDecoder.decode(44451);
            info.copyFromContext(context);
            info.value1 = item.getUnitId();
            if (item instanceof RequestItem) {
                info.value2 = ((RequestItem) item).getRequestId();
            }
            info.value3 = String.valueOf(type);
            info.value4 = String.valueOf(value4);
            info.value5 = item.getCreativeId();
            // Each setting field is stringified by concatenating with "". All three become "" when
            // the item has no setting.
            info.value6 = item.getSetting() != null ? "" + item.getSetting().getShowLimit() : "";
            info.value7 = item.getSetting() != null ? "" + item.getSetting().getCloseDelay() : "";
            info.value8 = item.getSetting() != null ? "" + item.getSetting().getSkipDelay() : "";
            info.value9 = value9;
            info.value10 = String.valueOf(value10);
            info.value11 = String.valueOf(value11);
            info.value12 = String.valueOf(value12);
            info.value13 = String.valueOf(value13);
            info.value14 = String.valueOf(value14);
            sendReport(info);
        }
    }

    public static void reportItemDisplay(BaseItem item, final TrackContext context, final int type, final boolean flag, final int adCount, final String requestUrl) {
        if (item != null && context != null) {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            info.key = StringDecoder.decode(92641);
            info.copyFromContext(context);
            info.value1 = item.getUnitId();
            if (item instanceof RequestItem) {
                info.value2 = ((RequestItem) item).getRequestId();
            }
            // A non-empty requestUrl argument replaces the item's own request URL in value3.
            if (TextUtils.isEmpty(requestUrl)) {
                info.value3 = item.getRequestUrl();
            } else {
                info.value3 = requestUrl;
            }
            info.value4 = item.getCreativeType();
            info.value5 = String.valueOf(type);
            // value6 is set only when type is not 1 and flag is true, so when present it is always
            // the decode(21) string.
            if (type != 1 && flag) {
                info.value6 = flag ? StringDecoder.decode(21) : StringDecoder.decode(1843);
            }
            // The ad count is sent only for type 3 with a positive count.
            if (type == 3 && adCount > 0) {
                info.value7 = String.valueOf(adCount);
            }
            sendReport(info);
        }
    }

    private static void reportItemLoad(BaseItem item, final TrackContext context, final long value4, final long value11) {
        if (item != null && context != null) {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            info.key = StringDecoder.decode(92644);
            info.copyFromContext(context);
            info.value1 = item.getUnitId();
            if (item instanceof RequestItem) {
                info.value2 = ((RequestItem) item).getRequestId();
            }
            // value3 is the fixed decode(21) string.
            info.value3 = StringDecoder.decode(21);
            info.value4 = String.valueOf(value4);
            info.value5 = item.getCreativeId();
            info.value6 = item.getSetting() != null ? "" + item.getSetting().getShowLimit() : "";
            info.value7 = item.getSetting() != null ? "" + item.getSetting().getCloseDelay() : "";
            info.value8 = item.getSetting() != null ? "" + item.getSetting().getSkipDelay() : "";
            // value11 is sent only when positive.
            if (value11 > 0) {
                info.value11 = String.valueOf(value11);
            }
            sendReport(info);
        }
    }

    /**
     * A usage report with flag false and zero sizes and cost. value8, value9 and value11 stay
     * unset, and only non-empty text fills value7.
     */
    private static void reportItemText(BaseItem item, final TrackContext context, final String text) {
        reportItemUsage(item, context, false, text, 0.0d, 0.0d, 0L);
    }

    private static void reportItemInfo(BaseItem item, final TrackContext context, final String value4, final String value5) {
        if (item != null && context != null) {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            info.key = StringDecoder.decode(16911);
            info.copyFromContext(context);
            info.value1 = String.valueOf(context.networkFirmId);
            info.value2 = context.offerId;
            // The item kind is coded by the first instanceof test that matches: DirectItem gives
            // decode(21), RequestItem decode(1843), CachedItem decode(5286). Any other kind leaves
            // value3 unset.
            if (item instanceof DirectItem) {
                info.value3 = StringDecoder.decode(21);
            } else if (item instanceof RequestItem) {
                info.value3 = StringDecoder.decode(1843);
            } else if (item instanceof CachedItem) {
                info.value3 = StringDecoder.decode(5286);
            }
            info.value4 = value4;
            info.value5 = value5;
            info.value6 = item.getUnitId();
            info.value7 = item.getOfferId();
            info.value8 = item.getTitle();
            info.value9 = item.getDescription();
            info.value10 = item.getIconUrl();
            info.value11 = item.getImageUrl();
            info.value12 = item.getVideoUrl();
            info.value13 = item.getLandingUrl();
            try {
                // Only BaseRequest items carry tags. tagsJson is JSON array text whose entries are
                // each followed by the decode(587) separator.
                if (item instanceof BaseRequest) {
                    StringBuilder sb = new StringBuilder();
                    String tagsJson = ((BaseRequest) item).getTagsJson();
                    if (!TextUtils.isEmpty(tagsJson)) {
                        JSONArray tags = new JSONArray(tagsJson);
                        int length = tags.length();
                        for (int index = 0; index < length; index++) {
                            sb.append(tags.optString(index));
                            sb.append(StringDecoder.decode(587));
                        }
                        // deleteCharAt drops one character from the end when the builder holds
                        // more than one, trimming the last separator, so ["a","b"] gives "a" +
                        // separator + "b". An empty array sends "", and malformed tag JSON throws
                        // inside the try and leaves value14 unset.
                        if (sb.length() > 1) {
                            // 移除最后一个分隔符
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        info.value14 = sb.toString();
                    }
                }
            } catch (Throwable th) {
            }
            sendReport(info);
        }
    }

    private static void reportItemFlags(BaseItem item, final TrackContext context, final String value3, final String value4, final List<Boolean> list, final int value7, final boolean flag) {
        if (item != null && context != null) {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            info.key = StringDecoder.decode(44257);
            info.copyFromContext(context);
            info.value1 = item.getUnitId();
            if (item instanceof RequestItem) {
                info.value2 = ((RequestItem) item).getRequestId();
            }
            info.value3 = value3;
            info.value4 = value4;
            // value5 repeats the context format, and value6 is not set by this method.
            info.value5 = String.valueOf(context.format);
            info.value7 = String.valueOf(value7);

            String no = StringDecoder.decode(1843);
            String yes = StringDecoder.decode(21);

            // The flag list is used only when it has exactly five entries. Any other size, or
            // null, leaves value8..value12 unset, and a null element skips only its own slot.
            if (list != null && list.size() == 5) {
                Boolean first = list.get(0);
                Boolean second = list.get(1);
                Boolean third = list.get(2);
                Boolean fourth = list.get(3);
                Boolean fifth = list.get(4);

                if (first != null) {
                    info.value8 = first ? yes : no;
                }
                if (second != null) {
                    info.value9 = second ? yes : no;
                }
                if (third != null) {
                    info.value10 = third ? yes : no;
                }
                if (fourth != null) {
                    info.value11 = fourth ? yes : no;
                }
                if (fifth != null) {
                    info.value12 = fifth ? yes : no;
                }
            }
            info.value13 = flag ? yes : no;
            sendReport(info);
        }
    }

    private static void reportItemUsage(BaseItem item, final TrackContext context, final boolean flag, final String value7, final double size, final double wasteSize, final long costTime) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(92645);
        // copyFromContext runs even when context is null, because item and context are checked
        // separately below and either may be absent.
        info.copyFromContext(context);

        if (item != null) {
            info.value1 = String.valueOf(item.getSourceType());
            // The request id and unit id come only from a RequestItem.
            if (item instanceof RequestItem) {
                info.value3 = ((RequestItem) item).getRequestId();
                info.value4 = item.getUnitId();
            }
            info.value5 = item.getLandingUrl();
        }

        if (context != null) {
            info.value2 = String.valueOf(context.format);
            ItemSetting setting = context.setting;
            if (setting != null) {
                info.value10 = String.valueOf(setting.getLoadType());
            }
        }

        info.value6 = flag ? StringDecoder.decode(21) : StringDecoder.decode(1843);

        if (!TextUtils.isEmpty(value7)) {
            info.value7 = value7;
        }
        // Sizes arrive in bytes and are sent as rounded kilobytes: 1536 bytes gives 1.5, which
        // Math.round makes "2". Zero or negative sizes leave the slot unset.
        if (size > 0.0d) {
            info.value8 = String.valueOf(Math.round(size / 1024.0d));
        }
        if (wasteSize > 0.0d) {
            info.value9 = String.valueOf(Math.round(wasteSize / 1024.0d));
        }
        // The cost time is sent only when positive.
        if (costTime > 0) {
            info.value11 = String.valueOf(costTime);
        }
        sendReport(info);
    }

    private static void reportItemPair(BaseItem item, final TrackContext context, final boolean flag1, final boolean flag2) {
        if (item != null && context != null) {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            info.key = StringDecoder.decode(97241);
            info.copyFromContext(context);
            info.value1 = item.getUnitId();
            if (item instanceof RequestItem) {
                info.value2 = ((RequestItem) item).getRequestId();
            }

            ItemSetting setting = context.setting;
            if (setting != null) {
                info.value3 = String.valueOf(setting.getStoreType());
                info.value6 = String.valueOf(context.setting.getTrackType());
                // Track type 2 sends the numeric track value. Any other type sends the track
                // data's text, or "" when there is none.
                info.value7 = context.setting.getTrackType() == 2 ? String.valueOf(context.setting.getTrackValue())
                        : (context.setting.getTrackData() != null ? context.setting.getTrackData().toString() : "");
                info.value8 = String.valueOf(context.setting.getClickMode());
            }

            String no = StringDecoder.decode(1843);
            String yes = StringDecoder.decode(21);

            info.value4 = flag1 ? yes : no;
            info.value5 = flag2 ? yes : no;
            sendReport(info);
        }
    }

    private static void reportSlotState(final TrackContext context, final int type, BaseItem item, final long value1, final long value2) {
        // The type is both the constructor's first argument and value7.
        AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(type), null);
        info.key = StringDecoder.decode(44511);
        info.copyFromContext(context);

        info.value1 = String.valueOf(value1);
        info.value2 = String.valueOf(value2);

        if (item != null) {
            // The package name is copied only when non-empty, while the request URL and unit id
            // are copied as they are, null included.
            if (!TextUtils.isEmpty(item.getPackageName())) {
                info.value3 = item.getPackageName();
            }
            info.value4 = item.getRequestUrl();
            info.value5 = item.getUnitId();

            if (item instanceof RequestItem) {
                info.value6 = ((RequestItem) item).getRequestId();
            }
        }

        info.value7 = String.valueOf(type);
        sendReport(info);
    }

    public static void reportPayloadMap(final TrackContext context, final int value2, final String value1, final Map<String, JSONArray> payloadMap, final int value4, final int value5, final int value6, final String value7, final int value8, final int value9, final long value10, final String value11, final int value12, final boolean flag) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(92629);
        info.copyFromContext(context);

        info.value1 = value1;
        info.value2 = String.valueOf(value2);
        info.value4 = String.valueOf(value4);
        info.value5 = String.valueOf(value5);
        info.value6 = String.valueOf(value6);
        info.value7 = value7;
        info.value8 = String.valueOf(value8);
        // value9 is kept at zero (>= 0), while value10 and value12 must be positive, so a 0 is
        // sent for value9 but not for the others.
        if (value9 >= 0) {
            info.value9 = String.valueOf(value9);
        }
        if (value10 > 0) {
            info.value10 = String.valueOf(value10);
        }
        if (!TextUtils.isEmpty(value11)) {
            info.value11 = value11;
        }
        if (value12 > 0) {
            info.value12 = String.valueOf(value12);
        }

        // Each entry of payloadMap becomes one key of a single JSONObject holding its JSONArray,
        // such as {"a":[1,2]}. A failure while building leaves value13 unset; value3 is not set by
        // this method.
        if (payloadMap != null && payloadMap.size() > 0) {
            try {
                JSONObject obj = new JSONObject();
                for (Map.Entry<String, JSONArray> entry : payloadMap.entrySet()) {
                    obj.put(entry.getKey(), entry.getValue());
                }
                info.value13 = obj.toString();
            } catch (Throwable th) {
            }
        }

        // flag true adds the decode(21) string as value14; false leaves it unset.
        if (flag) {
            info.value14 = StringDecoder.decode(21);
        }
        sendReport(info);
    }

    public static void reportArray(final TrackContext context, final int value2, final String value1, final JSONArray array, final String value4, final int value5) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(24458);
        info.copyFromContext(context);
        info.value1 = value1;
        info.value2 = String.valueOf(value2);
        // A null array becomes "".
        info.value3 = array != null ? array.toString() : "";
        info.value4 = value4;
        info.value5 = String.valueOf(value5);
        sendReport(info);
    }

    private static void reportRequestItem(TrackContext context, BaseItem item) {
        if (item != null && context != null) {
            // Only BaseRequest items are reported, since the request id comes from that type.
            if (!(item instanceof BaseRequest)) {
                return;
            }

            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            info.key = StringDecoder.decode(92639);
            info.copyFromContext(context);

            info.value1 = item.getUnitId();
            info.value2 = item.getOfferId();
            info.value3 = ((BaseRequest) item).getRequestId();
            sendReport(info);
        }
    }

    public static void reportItemCode(TrackContext context, BaseItem item, int code) {
        // Wrapped in a try: a null context or item throws and is absorbed, so nothing is sent.
        try {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            info.key = StringDecoder.decode(92654);
            info.copyFromContext(context);

            if (item instanceof RequestItem) {
                info.value1 = ((RequestItem) item).getRequestId();
            }
            info.value2 = context.offerId;
            info.value3 = item.getUnitId();

            info.value4 = String.valueOf(item.getSourceType());
            info.value5 = item.getEndCardUrl();
            info.value6 = item.getDeepLink();
            info.value7 = String.valueOf(code);
            sendReport(info);
        } catch (Throwable th) {
        }
    }

    private static void reportItemOptions(TrackContext context, BaseItem item, final int option1, final int option2, final int value8, final boolean flag1, final boolean flag2) {
        // The second constructor argument is the fixed decode(14915) string rather than the
        // context's firm id.
        AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), StringDecoder.decode(14915));
        info.key = StringDecoder.decode(50969);
        info.copyFromContext(context);
        info.value1 = String.valueOf(context.format);

        if (item instanceof RequestItem) {
            info.value2 = ((RequestItem) item).getRequestId();
            info.value3 = item.getUnitId();
        }

        // item must be a BaseRequest because it is cast without a type check. Mode 1 then maps to
        // decode(1843) and anything else to decode(21).
        int mode = ((BaseRequest) item).getMode();
        String yes = StringDecoder.decode(21);
        String no = StringDecoder.decode(1843);
        info.value4 = 1 == mode ? no : yes;

        ItemSetting setting = context.setting;
        if (setting != null) {
            info.value5 = setting.getAutoPlay() == 1 ? yes : no;
        }

        // option1 and option2 map 1 to decode(1843) and any other value to decode(21), so option1
        // 0 yields decode(21).
        info.value6 = option1 == 1 ? no : yes;
        info.value7 = option2 == 1 ? no : yes;
        info.value8 = String.valueOf(value8);
        info.value9 = flag1 ? yes : no;
        // flag2 false gives decode(1843) and true gives decode(21), the same mapping as flag1
        // written the other way round.
        info.value10 = !flag2 ? no : yes;
        sendReport(info);
    }

    private static void reportItemMemory(TrackContext context, BaseItem item, final int state, final long value7, final long totalSize, final long value9, final long usedSize) {
        AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
        info.key = StringDecoder.decode(58653);
        info.copyFromContext(context);
        info.value1 = String.valueOf(context.networkFirmId);
        info.value2 = context.offerId;
        info.value3 = String.valueOf(context.format);
        if (item instanceof RequestItem) {
            RequestItem requestItem = (RequestItem) item;
            info.value4 = requestItem.getRequestId();
            info.value5 = requestItem.getUnitId();
        }
        info.value6 = String.valueOf(state);
        info.value7 = String.valueOf(value7);
        // 字节数转换为 MB
        Object[] args = {totalSize / 1024.0 / 1024.0};
        // Byte counts become megabytes by dividing twice by 1024, so 5,242,880 bytes gives 5.0.
        // The decode(9486) pattern formats that number for value8 and value10.
        String pattern = StringDecoder.decode(9486);
        info.value8 = String.format(pattern, args);
        info.value9 = String.valueOf(value9);
        info.value10 = String.format(pattern, Double.valueOf(usedSize / 1024.0 / 1024.0));
        sendReport(info);
    }

    private static void reportItemLabel(TrackContext context, BaseItem item, final int value6, final String value7) {
        AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
        info.key = StringDecoder.decode(92630);
        info.copyFromContext(context);
        info.value1 = String.valueOf(context.networkFirmId);
        info.value2 = context.offerId;
        info.value3 = String.valueOf(context.format);
        if (item instanceof RequestItem) {
            RequestItem requestItem = (RequestItem) item;
            info.value4 = requestItem.getRequestId();
            info.value5 = requestItem.getUnitId();
        }
        info.value6 = String.valueOf(value6);
        info.value7 = value7;
        sendReport(info);
    }

    private static void reportItemToggle(final TrackContext context, BaseItem item, final int action, final boolean flag) {
        if (context != null && item != null) {
            AdRequestInfo2 info = new AdRequestInfo2(null, null);
            info.key = StringDecoder.decode(97242);
            info.copyFromContext(context);

            info.value1 = item.getUnitId();
            info.value2 = item.getOfferId();
            // Items that are not RequestItems send "" for the request id rather than leaving it
            // unset.
            info.value3 = item instanceof RequestItem ? ((RequestItem) item).getRequestId() : "";
            info.value4 = String.valueOf(context.format);
            info.value5 = String.valueOf(context.requestTime);
            info.value6 = String.valueOf(action);
            info.value7 = String.valueOf(context.scene);

            // Action 5 omits the flag; every other action sends the decode(21) or decode(1843)
            // string.
            if (action != 5) {
                info.value8 = flag ? StringDecoder.decode(21) : StringDecoder.decode(1843);
            }

            sendReport(info);
        }
    }

    private static void reportItemTime(TrackContext context, BaseItem item, final long startTime, final boolean flag, final long value11, final int value12) {
        // As in reportItemOptions, the second constructor argument is the fixed decode(14915)
        // string.
        AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), StringDecoder.decode(14915));
        info.key = StringDecoder.decode(97243);
        info.copyFromContext(context);

        ItemSetting setting = context.setting;
        String no = StringDecoder.decode(1843);
        String yes = StringDecoder.decode(21);

        if (setting != null) {
            // Orientation 2 is reported as decode(21) and any other as decode(1843). The show,
            // close, skip and countdown values also need a setting.
            info.value1 = setting.getOrientation() == 2 ? yes : no;
            info.value6 = String.valueOf(context.setting.getShowTime());
            info.value7 = String.valueOf(context.setting.getCloseTime());
            info.value9 = String.valueOf(context.setting.getSkipTime());
            info.value10 = String.valueOf(context.setting.getCountdown());
        }

        info.value2 = String.valueOf(startTime);
        // Elapsed time is measured against System.currentTimeMillis, so startTime must be a
        // wall-clock millisecond value; a start 1500 ms ago gives "1500".
        info.value3 = String.valueOf(System.currentTimeMillis() - startTime);
        if (item instanceof RequestItem) {
            info.value4 = ((RequestItem) item).getRequestId();
            info.value5 = item.getUnitId();
        }

        info.value8 = flag ? yes : no;
        info.value11 = String.valueOf(value11);
        info.value12 = String.valueOf(value12);
        sendReport(info);
    }

    private static void reportItemSimple(TrackContext context, BaseItem item, final String value6) {
        if (context != null && item != null) {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), StringDecoder.decode(14915));
            info.key = StringDecoder.decode(92648);
            info.copyFromContext(context);

            if (item instanceof RequestItem) {
                RequestItem requestItem = (RequestItem) item;
                // String.valueOf turns null ids into the text "null" instead of leaving the slots
                // unset.
                info.value1 = String.valueOf(requestItem.getRequestId());
                info.value2 = String.valueOf(requestItem.getUnitId());
            }

            info.value3 = item.getVideoPath();
            info.value4 = item.getImagePath();
            info.value5 = item.getHtmlPath();

            info.value6 = value6;
            info.value7 = String.valueOf(context.format);
            sendReport(info);
        }
    }

    private static void reportItemTarget(TrackContext context, BaseItem item, final String value1, final String value5) {
        if (context != null && item != null) {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), StringDecoder.decode(14915));
            info.key = StringDecoder.decode(92634);
            // requestId and placementId are set before copyFromContext, so any value the copy
            // writes to those fields replaces them.
            info.requestId = context.requestId;
            info.placementId = context.placementId;
            info.copyFromContext(context);

            info.value1 = value1;

            if (item instanceof RequestItem) {
                RequestItem requestItem = (RequestItem) item;
                info.value2 = String.valueOf(requestItem.getRequestId());
                info.value3 = String.valueOf(requestItem.getUnitId());
            }

            info.value4 = String.valueOf(context.format);
            info.value5 = value5;
            // value6 is the fixed decode(21) string, and value7 and value8 are sent as explicit
            // empty strings.
            info.value6 = StringDecoder.decode(21);
            info.value7 = "";
            info.value8 = "";
            sendReport(info);
        }
    }

    private static void reportItemPlacement(TrackContext context, BaseItem item, final String value4, final String value5, final int code) {
        if (context != null && item != null) {
            // Code 0 means success: value3 becomes "1" and value6 stays unset. Any other code
            // gives value3 "2" and puts the code in value6, so code 404 gives "2" and "404".
            int successValue = 1;
            int success;
            if (code == 0) {
                success = 1;
            } else {
                success = 0;
            }

            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            info.key = StringDecoder.decode(92631);
            info.copyFromContext(context);

            info.value1 = item.getUnitId();
            // context.setting is read without a null check, so a context without a setting throws
            // here.
            info.value2 = String.valueOf(context.setting.getRetryCount());

            info.value3 = String.valueOf(success == 0 ? 2 : successValue);
            info.value4 = value4;
            info.value5 = value5;

            if (success == 0) {
                info.value6 = String.valueOf(code);
            }

            sendReport(info);
        }
    }

    private static void reportItemSlot(TrackContext context, BaseItem item, final String value3, final String value4, final int value5, final int value9) {
        if (context != null && item != null) {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            info.key = StringDecoder.decode(92632);
            info.copyFromContext(context);

            info.value1 = item.getUnitId();
            info.value2 = String.valueOf(item.getSourceType());
            info.value3 = value3;
            info.value4 = value4;
            info.value5 = String.valueOf(value5);

            if (item instanceof RequestItem) {
                info.value7 = String.valueOf(((RequestItem) item).getRequestId());
            }

            info.value8 = String.valueOf(context.format);

            if (value9 > 0) {
                info.value9 = String.valueOf(value9);
            }

            // value10 is forced to "" and value6 is not set. reportItemSlotDetail uses the same
            // key with a caller-supplied value10.
            info.value10 = "";

            sendReport(info);
        }
    }

    private static void reportItemSlotDetail(TrackContext context, BaseItem item, final String value3, final String value4, final int value5, final int value9, final String value10) {
        if (context != null && item != null) {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            // Same key and slots as reportItemSlot; only value10 comes from the caller.
            info.key = StringDecoder.decode(92632);
            info.copyFromContext(context);

            info.value1 = item.getUnitId();
            info.value2 = String.valueOf(item.getSourceType());
            info.value3 = value3;
            info.value4 = value4;
            info.value5 = String.valueOf(value5);

            if (item instanceof RequestItem) {
                info.value7 = String.valueOf(((RequestItem) item).getRequestId());
            }

            info.value8 = String.valueOf(context.format);

            if (value9 > 0) {
                info.value9 = String.valueOf(value9);
            }

            info.value10 = value10;

            sendReport(info);
        }
    }

    private static void reportItemCache(TrackContext context, BaseItem item, final String value3, final String value4, final String value5, final String value6) {
        if (context != null && item != null) {
            AdRequestInfo2 info = new AdRequestInfo2(null, null);
            info.key = StringDecoder.decode(92633);
            info.copyFromContext(context);

            info.value1 = item.getUnitId();
            info.value2 = String.valueOf(item.getSourceType());
            info.value3 = value3;
            info.value4 = value4;
            info.value5 = value5;
            info.value6 = value6;

            sendReport(info);
        }
    }

    private static void reportItemCounts(TrackContext context, BaseItem item, final boolean flag, final int value2, final int value6, final long value3, final long value4) {
        if (context != null && item != null) {
            AdRequestInfo2 info = new AdRequestInfo2(null, null);
            info.key = StringDecoder.decode(50936);
            info.copyFromContext(context);

            // flag true sends decode(1843) and false sends decode(21).
            info.value1 = flag ? StringDecoder.decode(1843) : StringDecoder.decode(21);
            info.value2 = String.valueOf(value2);
            info.value3 = String.valueOf(value3);
            info.value4 = String.valueOf(value4);
            info.value5 = String.valueOf(context.format);
            info.value6 = String.valueOf(value6);

            if (item instanceof RequestItem) {
                RequestItem requestItem = (RequestItem) item;
                info.value7 = String.valueOf(requestItem.getRequestId());
                info.value8 = String.valueOf(requestItem.getUnitId());
            }

            sendReport(info);
        }
    }

    /**
     * JSON 字符串上报
     */
    private static void reportItemJson(TrackContext context, final String json) {
        if (!TextUtils.isEmpty(json)) {
            // The key and every field come from the parsed JSON, and copyFromContext then overlays
            // the context. Empty JSON sends nothing.
            AdRequestInfo2 info = AdRequestInfo2.parse(json);
            info.copyFromContext(context);
            sendReport(info);
        }
    }

    private static void reportItemKey(TrackContext context, final String value1, final String value2, final String value3,
                                      final String value4, final int value5) {
        AdRequestInfo2 info = new AdRequestInfo2(null, StringDecoder.decode(14915));
        info.key = StringDecoder.decode(44475);
        info.copyFromContext(context);
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        info.value4 = value4;
        info.value5 = String.valueOf(value5);
        sendReport(info);
    }

    private static void reportItemAll(TrackContext context, final String value1, final String value2, final String value3, final String value4, final long value5, final String value6, final String value7, final String value8, final String value9, final String value10, final String value11) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(92635);
        info.copyFromContext(context);
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        info.value4 = value4;
        info.value5 = String.valueOf(value5);
        info.value6 = value6;
        info.value7 = value7;
        info.value8 = value8;
        info.value9 = value9;
        info.value10 = value10;
        info.value11 = value11;
        sendReport(info);
    }

    public static void reportUploadState(final EventSettings adLoadCallback, final boolean flag, final AdRequestPayload payload, final long time, final boolean success, final String message, final ATBaseAdAdapter adapter) {
        // Posted to TaskExecutor. Only payload, message and success are used, forwarded to
        // reportAdSwitch as its value5 text and its flag.
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                reportAdSwitch(payload, message, success);
            }
        });
    }

    /**
     * JSON列表请求上报
     */
    public static void reportJsonList(JsonListRequest request) {
        if (request == null) {
            return;
        }
        AdRequestInfo2 info = new AdRequestInfo2("", "");
        info.key = StringDecoder.decode(97244);
        info.value1 = request.getUrl();
        info.value2 = String.valueOf(request.getStatusCode());
        info.value3 = String.valueOf(request.getRetryCount());
        info.value4 = String.valueOf(request.getCostTime());
        info.value5 = String.valueOf(request.getDataLength());
        info.value6 = String.valueOf(request.getStartTime());
        info.value7 = String.valueOf(request.getEndTime());
        info.value8 = request.getMethod();
        info.value9 = String.valueOf(request.getTimeout());
        info.value10 = request.getErrorMessage();
        info.value11 = request.getHost();
        info.value12 = request.getIp();
        info.value14 = String.valueOf(request.getRequestCount());
        Context context = SdkCore.getInstance().getContext();
        if (context != null) {
            // value13 records connectivity at send time: decode(21) when connected and
            // decode(1183) otherwise. Without a context it is skipped, and sendReport drops the
            // record anyway.
            info.value13 = ResourceUtils.isNetworkConnected(context) ? StringDecoder.decode(21) : StringDecoder.decode(1183);
        }
        sendReport(info);
    }

    /**
     * 在上报线程（类型13）中执行
     */
    private static void runOnExecutor(final Runnable runnable) {
        TaskExecutor.getInstance().execute(runnable, 13);
    }

    public static void reportFromJsonAsync(final String json) {
        // Parsing happens on executor pool 13 rather than the caller's thread.
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                AdRequestInfo2 parsed = AdRequestInfo2.parse(json);
                // A parsed record without a key is discarded.
                if (!TextUtils.isEmpty(parsed.key)) {
                    sendReport(parsed);
                }
            }
        });
    }

    private static void reportAdDataKey(final String value1, final int value2, final int value3, final int value4) {
        AdRequestInfo2 adRequestInfo2 = new AdRequestInfo2(null, null);
        adRequestInfo2.key = StringDecoder.decode(97245);
        adRequestInfo2.value1 = value1;
        adRequestInfo2.value2 = String.valueOf(value2);
        adRequestInfo2.value3 = String.valueOf(value3);
        adRequestInfo2.value4 = String.valueOf(value4);
        sendReport(adRequestInfo2);
    }

    public static void reportStatusFlags(final String value1, final int value2, final String value3, final int value4, final boolean flag1, final boolean flag2, final boolean flag3, final String value8) {
        final AdRequestInfo2 info = new AdRequestInfo2("", "");
        info.key = StringDecoder.decode(97246);
        info.value1 = value1;
        info.value2 = String.valueOf(value2);
        info.value3 = value3;
        info.value4 = String.valueOf(value4);
        String no = StringDecoder.decode(1843);
        String yes = StringDecoder.decode(21);
        info.value5 = flag1 ? yes : no;
        info.value6 = flag2 ? yes : no;
        info.value7 = flag3 ? yes : no;
        info.value8 = value8;
        sendReport(info);
    }

    public static void reportAdLoadResult(final String placementId, final AdOffer offer, final boolean success, final long loadTime, final BidRequest bidRequest) {
        PlacementConfig ad;
        // When bidRequest is present, its requestFactory is read without a null check.
        if (bidRequest != null) {
            ad = bidRequest.requestFactory.getAdInfo();
        } else {
            ad = null;
        }
        // offer must be non-null. A missing bidRequest gives "" as the first constructor argument.
        final AdRequestInfo2 info = new AdRequestInfo2(bidRequest != null ? String.valueOf(bidRequest.priority) : "", String.valueOf(offer.getNetworkFirmId()));
        info.key = StringDecoder.decode(97247);
        info.copyFromOffer(offer);
        info.placementId = placementId;
        String empty = "";
        info.segmentId = ad != null ? ad.getSegmentId() : "";
        info.value1 = String.valueOf(offer.getNetworkFirmId());
        info.value2 = offer.getUnitId();
        // Success is sent as "1" and failure as "2".
        info.value3 = String.valueOf(success ? 1 : 2);
        info.value4 = String.valueOf(loadTime);
        try {
            info.groupName = ad != null ? ad.getGroupName() : empty;
        } catch (Throwable th) {
        }
        // Without a bidRequest the extras block is skipped, leaving customValue and customData
        // unset.
        Map<String, Object> extras = bidRequest != null ? bidRequest.config.extraMap : null;
        if (extras != null) {
            try {
                Object obj = extras.get(StringDecoder.decode(32102));
                if (obj != null) {
                    info.customValue = obj.toString();
                }
            } catch (Throwable th3) {
            }
            try {
                JSONObject jsonObject = ResponseParser.extractPayload(bidRequest.config.extraMap);
                if (jsonObject != null) {
                    info.customData = jsonObject.toString();
                }
            } catch (Throwable th4) {
            }
        }
        sendReport(info);
    }

    public static void reportAdRequestState(final String placementId, final AdRequestPayload payload, final String value5, final Object value, final String value7) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97248);
        info.copyFromPayload(payload);
        info.placementId = placementId;
        info.format = String.valueOf(payload.getFormat());
        info.settingVersion = String.valueOf(payload.getSettingVersion());
        info.value1 = payload.getSourceId();
        info.value2 = String.valueOf(payload.getNetworkFirmId());
        info.value3 = payload.getUnitId();
        info.value4 = String.valueOf(payload.getAdType());
        info.value5 = value5;
        // The value object is sent via toString, or "" when null.
        info.value6 = value != null ? value.toString() : "";
        if (!TextUtils.isEmpty(value7)) {
            info.value7 = value7;
        }
        sendReport(info);
    }

    public static void reportPlacementRequest(final String value1, final AdRequestPayload payload, final String requestId, final String placementId, final String value2, final int value4, final int format, final long value3) {
        // The context is checked on the caller's thread before scheduling, so a missing context
        // costs no executor task.
        if (SdkCore.getInstance().getContext() == null) {
            return;
        }
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                try {
                    AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(format), "");
                    info.key = StringDecoder.decode(97210);
                    // The payload is copied once before filtering so that ReportFilter.shouldSkip
                    // can judge the record by its payload fields. It is copied again after
                    // requestId and placementId are set.
                    info.copyFromPayload(payload);
                    ConfigResult config = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
                    // A null or disabled config sends nothing, and so does one that is not
                    // enabled. Both tests must pass before the filter runs.
                    if (config != null && !config.isDisabled()) {
                        if (!config.isEnabled()) {
                            return;
                        }
                        if (ReportFilter.shouldSkip(config, info)) {
                            return;
                        }
                        info.requestId = requestId;
                        info.placementId = placementId;
                        info.copyFromPayload(payload);
                        info.value1 = value1;
                        info.value2 = value2;
                        long elapsed = value3;
                        // An elapsed value of 0 is reported and a negative one is not; the count
                        // must be positive.
                        if (elapsed >= 0) {
                            info.value3 = String.valueOf(elapsed);
                        }
                        int count = value4;
                        if (count > 0) {
                            info.value4 = String.valueOf(count);
                        }
                        // The resource snapshot can be null, in which case value5..value12 stay
                        // unset, but value13 (the memory level) is still sent.
                        SystemStats stats = ResourceMonitor.getInstance().getSnapshot();
                        if (stats != null) {
                            info.value5 = String.valueOf(stats.getTotalMemory());
                            info.value6 = String.valueOf(stats.getAvailableMemory());
                            info.value7 = String.valueOf(stats.getAppMemory());
                            info.value8 = String.valueOf(stats.getCpuUsage());
                            info.value9 = String.valueOf(stats.getBatteryLevel());
                            info.value10 = String.valueOf(stats.getStorage());
                            info.value11 = String.valueOf(stats.getThreadCount());
                            info.value12 = String.valueOf(stats.getNetworkType());
                        }
                        info.value13 = String.valueOf(ResourceMonitor.getInstance().getMemoryLevel());
                        sendReport(info);
                    }
                } catch (Throwable th) {
                }
            }
        });
    }

    public static void reportAdDisplay(final String value1, final AdRequestPayload payload, final boolean flag, final String value6) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97249);
        // copyFromPayload runs before the null check below, so value2, value4 and value5 are
        // filled only for a non-null payload.
        info.copyFromPayload(payload);
        info.value1 = value1;
        info.value3 = flag ? StringDecoder.decode(21) : StringDecoder.decode(1843);
        if (payload != null) {
            info.value2 = String.valueOf(payload.getNetworkFirmId());
            info.value4 = String.valueOf(payload.getShowCount());
            info.value5 = payload.getUnitId();
        }
        info.value6 = value6;
        sendReport(info);
    }

    /** A carousel stopped rotating (the SDK's risk flag went off) with this many candidates left; the key is a plain one of the project's own. */
    /**
     * One stage of a settings load (AdLoader2): the request's tag, which address it tried (1 the
     * first, 2 the second, 0 at the end) and the address, the stage (1 sent, 2 started, 3 ended,
     * 4 finished), the timeout and start-delay states, whether it runs on updated domains, and the
     * request's extra text. The tree has no key for this record: a plain key of the project's own.
     */
    public static void reportLoadEvent(final String tag, final int urlType, final String url, final int stage, final boolean timedOut,
                                       final boolean delayed, final boolean updatedDomain, final String extra) {
        AdRequestInfo2 info = new AdRequestInfo2("", "");
        info.key = "settings_load";
        info.value1 = tag;
        info.value2 = String.valueOf(urlType);
        info.value3 = url;
        info.value4 = String.valueOf(stage);
        // The booleans here are the literal "1" and "0", not the decoded marker strings most other
        // methods use.
        info.value5 = timedOut ? "1" : "0";
        info.value6 = delayed ? "1" : "0";
        info.value7 = updatedDomain ? "1" : "0";
        info.value8 = extra;
        sendReport(info);
    }

    /**
     * A notice request's outcome (net.dispatch.AdDispatcher): the ad's unit, the result or error
     * code (the data's page URL) and the error message (its tag). The tree has no key for this
     * record: a plain key of the project's own.
     */
    public static void reportNoticeResult(final AdResponseData data) {
        if (data == null) {
            return;
        }
        AdRequestInfo2 info = new AdRequestInfo2(data.getSourceId(), String.valueOf(data.getNetworkFirmId()));
        info.key = "notice_result";
        // The payload copied is the response data's ad data.
        info.copyFromPayload(data.getAdData());
        info.value1 = data.getUnitId();
        info.value2 = data.getPageUrl();
        info.value3 = data.getAdTag();
        sendReport(info);
    }

    public static void reportCarouselStopped(final AdRequestPayload payload, final String remaining) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = "carousel_stopped";
        info.copyFromPayload(payload);
        info.value1 = remaining;
        sendReport(info);
    }

    private static void reportPlacementEvent(final String requestId, final TrackContext context, final String placementId, final String value1, final String value2, final String value3, final String value4, final String value5, final long value6, final int value7, final int value8) {
        final AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97250);
        // Set before copyFromContext, so the copy can overwrite them.
        info.requestId = requestId;
        info.placementId = placementId;
        info.copyFromContext(context);
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        info.value4 = value4;
        info.value5 = value5;
        info.value6 = String.valueOf(value6);
        info.value7 = String.valueOf(value7);
        info.value8 = String.valueOf(value8);
        sendReport(info);
    }

    public static void reportPlacementLoad(final String placementId, final PlacementConfig placementConfig, final int value1, final int value3, final int value2, final ATAdRequest request) {
        // The decode(704) string is the fixed first constructor argument. setAdRequest and
        // copyFromPlacementConfig run before the explicit placement fields, so those fields win.
        AdRequestInfo2 info = new AdRequestInfo2(StringDecoder.decode(704), null);
        info.key = StringDecoder.decode(97251);
        info.placementId = placementId;
        info.setAdRequest(request);
        info.copyFromPlacementConfig(placementConfig);
        if (placementConfig != null) {
            info.segmentId = placementConfig.getSegmentId();
            info.format = String.valueOf(placementConfig.getFormat());
            info.settingVersion = String.valueOf(placementConfig.getSettingVersion());
        }
        // The signature orders these as value1, value3, value2; each lands in the slot of its own
        // name.
        info.value1 = String.valueOf(value1);
        info.value2 = String.valueOf(value2);
        info.value3 = String.valueOf(value3);
        sendReport(info);
    }

    public static void reportDeviceInfo(final String value3, final String value4) {
        // value3 must be non-null because isEmpty is called on it. A non-empty value3 is sent with
        // decode(21) in value2; otherwise value4 is sent with decode(1843).
        final boolean hasValue = !value3.isEmpty();
        final AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97252);
        info.value1 = Build.MANUFACTURER;
        info.value2 = hasValue ? StringDecoder.decode(21) : StringDecoder.decode(1843);
        if (hasValue) {
            info.value3 = value3;
        } else {
            info.value4 = value4;
        }
        sendReport(info);
    }

    public static void reportLoadRequest(final String value1, final String placementId, final long value2, final long value3, final long value4, final ATAdRequest request) {
        // Shorthand that passes an empty value6.
        reportLoadRequest(value1, placementId, value2, value3, value4, request, "");
    }

    public static void reportLoadRequest(final String value1, final String placementId, final long value2, final long value3, final long value4, final ATAdRequest request, final String value6) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97253);
        info.setAdRequest(request);
        // An empty placementId leaves placementId at whatever setAdRequest wrote.
        if (!TextUtils.isEmpty(placementId)) {
            info.placementId = placementId;
        }
        info.value1 = value1;
        info.value2 = String.valueOf(value2);
        info.value3 = String.valueOf(value3);
        info.value4 = String.valueOf(value4);
        // value5 is the ConfigManager init state at the moment of the call.
        info.value5 = String.valueOf(ConfigManager.getInstance(SdkCore.getInstance().getContext()).getInitState());
        info.value6 = value6;
        sendReport(info);
    }

    private static void reportPlacementFull(final String requestId, final String placementId, final long loadTime, final String value1, final String value2, final String value3, final String value4, final String text, final String value6, final int value7, final String value8, final String value9, final int value10, final long size, final long value12, final String label, final String subLabel) {
        // value1 also serves as the constructor's second argument.
        final AdRequestInfo2 info = new AdRequestInfo2(null, value1);
        info.key = StringDecoder.decode(97254);
        info.requestId = requestId;
        info.label = label;
        info.subLabel = subLabel;
        info.placementId = placementId;
        info.timestamp = String.valueOf(loadTime);
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        info.value4 = value4;
        if (!TextUtils.isEmpty(text)) {
            // Non-empty text is classified: "1" when it contains the decode(11781) substring, "2"
            // otherwise. Empty text leaves value5 unset.
            info.value5 = String.valueOf(text.contains(StringDecoder.decode(11781)) ? 1 : 2);
        }
        info.value6 = value6;
        info.value7 = String.valueOf(value7);
        info.value8 = value8;
        // value9 is dropped when value8 equals the decode(21) string.
        if (!StringDecoder.decode(21).equals(value8)) {
            info.value9 = value9;
        }
        info.value10 = String.valueOf(value10);
        // size is divided by 1024.0f in float, so 2048 gives "2.0" and 1000 gives "0.9765625".
        info.value11 = String.valueOf(size / 1024.0f);
        info.value12 = String.valueOf(value12);
        sendReport(info);
    }

    public static void reportOfferLoad(final String requestId, final String placementId, final AdOffer offer, final Double value3, final Double value4, final BidResult bidResult) {
        final AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97255);
        info.copyFromOffer(offer);
        info.requestId = requestId;
        info.placementId = placementId;
        info.value1 = String.valueOf(offer.getNetworkFirmId());
        info.value2 = offer.getUnitId();
        // Null Doubles become "", as does a null bidResult for value5.
        info.value3 = value3 != null ? String.valueOf(value3) : "";
        info.value4 = value4 != null ? String.valueOf(value4) : "";
        info.value5 = bidResult != null ? bidResult.getResultText() : "";
        sendReport(info);
    }

    public static void reportPlacementDetail(final String placementId, final String value5, final AdRequestPayload payload, final String sourceId, final String requestId, final PlacementConfig placementConfig, final boolean flag, final String value2, final String value3, final String value6) {
        final AdRequestInfo2 info = new AdRequestInfo2(sourceId, "");
        info.key = StringDecoder.decode(97256);
        info.copyFromPayload(payload);
        info.requestId = requestId;
        info.placementId = placementId;
        if (placementConfig != null) {
            info.format = String.valueOf(placementConfig.getFormat());
            info.settingVersion = String.valueOf(placementConfig.getSettingVersion());
            info.segmentId = placementConfig.getSegmentId();
        }
        String no = StringDecoder.decode(1843);
        String yes = StringDecoder.decode(21);

        info.value1 = flag ? yes : no;
        info.value2 = value2;
        info.value3 = value3;
        if (placementConfig != null) {
            // Refresh state 1 sends decode(21) and any other state decode(1843); value4 is set
            // only with a config.
            info.value4 = placementConfig.getRefreshState() == 1 ? yes : no;
        }
        info.value5 = value5;
        info.value6 = value6;
        sendReport(info);
    }

    private static void reportItemEvent(final String requestId, final String placementId, final TrackContext context, final String value1, final String value2, final int value11, final String value10, final String value3,
                                        final String value4, final String value5, final String value6, final String value7, final String value8, final String value9, final String value12, final String value13, final String value14,
                                        final String value15, final String value16, final boolean flag1, final boolean flag2, final String value19, final String value20, final String value21) {
        AdRequestInfo2 info = new AdRequestInfo2(null, StringDecoder.decode(14915));
        info.key = StringDecoder.decode(32427);
        info.requestId = requestId;
        info.placementId = placementId;
        info.copyFromContext(context);
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        info.value4 = value4;
        info.value5 = value5;
        info.value6 = value6;
        info.value7 = value7;
        info.value8 = value8;
        info.value9 = value9;
        info.value10 = value10;
        info.value11 = String.valueOf(value11);
        info.value12 = value12;
        info.value13 = value13;
        info.value14 = value14;
        info.value15 = value15;
        info.value16 = value16;
        String yes = StringDecoder.decode(21);
        String no = StringDecoder.decode(1843);
        // flag1 maps true to decode(1843) and false to decode(21), while flag2 maps true to
        // decode(21).
        info.value17 = flag1 ? no : yes;
        info.value18 = !flag2 ? no : yes;
        info.value19 = value19;
        info.value20 = value20;
        info.value21 = value21;
        sendReport(info);
    }

    public static void reportPlacementStrategy(final String requestId, final String placementId, final PlacementConfig placementConfig, final int value1, final String value2, final Map<String, Object> extras, final AdRequestParams sourceInfo) {
        // In this method the no string is decode(1183), and it fills both status and value6 as
        // fixed values.
        String no = StringDecoder.decode(1183);
        String empty = "";
        // The whole body is inside a try, so a failure anywhere drops the report without reaching
        // the caller.
        try {
            AdRequestInfo2 info = new AdRequestInfo2(placementConfig != null ? String.valueOf(placementConfig.getSourceId()) : "", "");
            info.key = StringDecoder.decode(97257);
            info.copyFromPlacementConfig(placementConfig);
            // copyFromPlacementConfig and then copyFromParams run before the explicit fields, and
            // the later writes win.
            info.copyFromParams(sourceInfo);
            info.requestId = requestId;
            info.placementId = placementId;
            // A null config sends format "0" but an empty setting version.
            info.format = String.valueOf(placementConfig != null ? placementConfig.getFormat() : 0);
            info.status = no;
            info.settingVersion = String.valueOf(placementConfig != null ? (Object) Integer.valueOf(placementConfig.getSettingVersion()) : "");
            info.value1 = String.valueOf(value1);
            info.value2 = value2;
            // value5 repeats the request id.
            info.value5 = requestId;
            info.value6 = no;
            info.segmentId = placementConfig != null ? placementConfig.getSegmentId() : "";
            info.groupName = placementConfig != null ? placementConfig.getGroupName() : empty;
            if (extras != null) {
                // Same custom value and custom data extraction as reportAdLoad, except that both
                // share the outer try here.
                Object obj = extras.get(StringDecoder.decode(32102));
                if (obj != null) {
                    info.customValue = obj.toString();
                }
                JSONObject jsonObject = ResponseParser.extractPayload(extras);
                if (jsonObject != null) {
                    info.customData = jsonObject.toString();
                }
            }
            sendReport(info);
        } catch (Throwable th) {
        }
    }

    /**
     * The sixth argument (flag3) fills value3 and the seventh (flag2) fills value2, so the
     * signature order differs from the slot order.
     */
    public static void reportPlacementResult(final String placementId, final String value4, final PlacementConfig placementConfig, final AdRequestPayload payload, final boolean flag1, final boolean flag3, final boolean flag2,
                                             final String requestId, final String value5, final String status) {
        AdRequestInfo2 info = new AdRequestInfo2(null, "");
        info.key = StringDecoder.decode(97258);
        info.copyFromPayload(payload);
        info.copyFromPlacementConfig(placementConfig);
        info.requestId = requestId;
        info.placementId = placementId;
        if (placementConfig != null) {
            info.format = String.valueOf(placementConfig.getFormat());
            info.settingVersion = String.valueOf(placementConfig.getSettingVersion());
            info.segmentId = placementConfig.getSegmentId();
        }
        info.status = status;
        // Here the no string is decode(1183).
        String no = StringDecoder.decode(1183);
        String yes = StringDecoder.decode(21);
        info.value1 = flag1 ? yes : no;
        info.value2 = flag2 ? yes : no;
        info.value3 = flag3 ? yes : no;
        info.value4 = value4;
        info.value5 = value5;
        sendReport(info);
    }

    private static void reportPlacementLabel(final String requestId, final String placementId, final PlacementConfig placementConfig, final String label) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97259);
        info.requestId = requestId;
        info.placementId = placementId;
        // placementConfig is required because it is read without a check. A null label becomes the
        // text "null" in value8.
        info.format = String.valueOf(placementConfig.getFormat());
        info.settingVersion = String.valueOf(placementConfig.getSettingVersion());
        info.segmentId = placementConfig.getSegmentId();
        info.value8 = String.valueOf(label);
        sendReport(info);
    }

    public static void reportAdRequestInfo(final String placementId, final String requestId, final PlacementConfig placementConfig, final String value1, final AdCacheEntry cacheEntry, final long value6, final ATAdRequest request) {
        // When a cache entry exists, its payload is read without a check to get the firm id;
        // without an entry the constructor gets null.
        String networkFirmId = cacheEntry != null ? "" + cacheEntry.getPayload().getNetworkFirmId() : null;
        final String sourceId = StringDecoder.decode(704);
        final AdRequestInfo2 info = new AdRequestInfo2(sourceId, networkFirmId);
        info.key = StringDecoder.decode(97260);
        info.setAdRequest(request);
        info.copyFromPlacementConfig(placementConfig);
        info.requestId = requestId;
        info.placementId = placementId;
        if (placementConfig != null) {
            info.settingVersion = String.valueOf(placementConfig.getSettingVersion());
            info.format = String.valueOf(placementConfig.getFormat());
            info.segmentId = placementConfig.getSegmentId();
        }
        if (cacheEntry != null) {
            // The cached payload is copied after the placement fields, so it can replace them.
            // value3 then reads info.adSourceId as this copy left it.
            info.copyFromPayload(cacheEntry.getPayload());
        }
        info.value1 = value1;
        if (cacheEntry != null) {
            info.value2 = cacheEntry.getSource();
            info.value3 = info.adSourceId;
            info.value4 = cacheEntry.getPayload() != null ? cacheEntry.getPayload().getUnitId() : "";
        }
        // value5 is the fixed decode(21) string.
        info.value5 = StringDecoder.decode(21);
        info.value6 = String.valueOf(value6);
        sendReport(info);
    }

    public static void reportAdNamed(final String value1, final String value2, final String value3) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97261);
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        sendReport(info);
    }

    public static void reportRequestTimes(final String placementId, final String requestId, final String value2, final double value3, final String value4, final String value5, final String value6) {
        // value2 is both the constructor's first argument and value2. value1 is the send time in
        // milliseconds.
        AdRequestInfo2 info = new AdRequestInfo2(value2, null);
        info.key = StringDecoder.decode(97262);
        info.placementId = placementId;
        info.requestId = requestId;
        info.value1 = String.valueOf(System.currentTimeMillis());
        info.value2 = value2;
        info.value3 = String.valueOf(value3);
        info.value4 = value4;
        info.value5 = value5;
        info.value6 = value6;
        sendReport(info);
    }

    /**
     * The signature order (value1, value3, value2, value4, value7, value8, value5, value6, value9)
     * differs from the slot order; each argument lands in the slot of its own name. The
     * constructor's second argument is fixed to decode(1843).
     */
    public static void reportSlotMetrics(final String value1, final String value3, final String value2, final int value4, final long value7, final long value8, final long value5, final long value6, final long value9) {
        AdRequestInfo2 info = new AdRequestInfo2(null, StringDecoder.decode(1843));
        info.key = StringDecoder.decode(97263);
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        info.value4 = String.valueOf(value4);
        info.value5 = String.valueOf(value5);
        info.value6 = String.valueOf(value6);
        info.value7 = String.valueOf(value7);
        info.value8 = String.valueOf(value8);
        info.value9 = String.valueOf(value9);
        sendReport(info);
    }

    public static void reportRetryState(final String requestId, final String value1, final String value2, final int state, final String value4, final String label, final String subLabel) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97264);
        info.requestId = requestId;
        info.label = label;
        info.subLabel = subLabel;
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = String.valueOf(state);
        // States 3 and 10 send value4. State 2 sends the fixed decode(1183) and decode(17941)
        // strings in value5 and value6, and every other state sends only value1..value3.
        if (state != 3 && state != 10) {
            if (state == 2) {
                info.value5 = StringDecoder.decode(1183);
                info.value6 = StringDecoder.decode(17941);
            }
        } else {
            info.value4 = value4;
        }
        sendReport(info);
    }

    public static void reportAdRequestPair(final String key, final String placementId, final String value8, final AdRequestPayload payload, final PlacementConfig placementConfig, final String value6, final String value7) {
        // The key is the caller's. The whole body is inside a try, so a null payload drops the
        // report.
        try {
            AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), String.valueOf(payload.getNetworkFirmId()));
            info.key = key;
            info.copyFromPayload(payload);
            info.requestId = payload.getRequestId();
            info.placementId = placementId;
            info.segmentId = placementConfig != null ? placementConfig.getSegmentId() : "";
            info.value1 = String.valueOf(payload.getNetworkFirmId());
            info.value2 = payload.getUnitId();
            info.value3 = payload.getAdSourceId();
            info.value4 = payload.getNetworkName();
            info.value5 = payload.trackId;
            info.value6 = value6;
            info.value7 = value7;
            info.value8 = value8;
            info.groupName = payload.getGroupName();
            info.customValue = payload.getCustomValue();
            info.customData = payload.getCustomData();
            sendReport(info);
        } catch (Throwable th) {
        }
    }

    public static void reportNamedTwo(final String placementId, final String value1, final String value2, final String value3) {
        final AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97265);
        info.placementId = placementId;
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        sendReport(info);
    }

    public static void reportNamedOptional(final String placementId, final String value1, final String value2, final String value3, final String value4) {
        final AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97266);
        // An empty placementId is left unset, which also skips sendReport's enrichment by
        // placement.
        if (!TextUtils.isEmpty(placementId)) {
            info.placementId = placementId;
        }
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        info.value4 = value4;
        sendReport(info);
    }

    private static void reportBackground(final String requestId, final String placementId, final String value1, final String sourceId, final String networkFirmId, final int value2, final boolean flag, final String value7, final String value6) {
        // Runs on pool 13, so the screen and network state are sampled when the task runs, not
        // when it was scheduled.
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                AdRequestInfo2 info = new AdRequestInfo2(sourceId, networkFirmId);
                info.key = StringDecoder.decode(97209);
                info.requestId = requestId;
                info.placementId = placementId;
                info.value1 = value1;
                info.value2 = String.valueOf(value2);
                String no = StringDecoder.decode(1183);
                String yes = StringDecoder.decode(21);
                info.value3 = flag ? yes : no;
                // Defaults to true, so a failed PowerManager lookup (service name decode(6832))
                // reports the screen as on.
                boolean screenOn = true;
                try {
                    screenOn = ((PowerManager) SdkCore.getInstance().getContext().getSystemService(StringDecoder.decode(6832))).isScreenOn();
                } catch (Throwable th) {
                }
                info.value4 = screenOn ? yes : no;
                info.value5 = ResourceUtils.isNetworkConnected(SdkCore.getInstance().getContext()) ? yes : no;
                info.value6 = value6;
                info.value7 = value7;
                sendReport(info);
            }
        });
    }

    public static void reportElapsed(final String value1, final String value2, final String value3, final String value4, final String value5, final String value6, final long startTime) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97267);
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        info.value4 = value4;
        info.value5 = value5;
        info.value6 = value6;
        // Elapsed time uses SystemClock.elapsedRealtime, so startTime must come from that clock:
        // start 5000 and now 5800 give "800". A wall-clock start would not match this base.
        info.value7 = String.valueOf(SystemClock.elapsedRealtime() - startTime);
        sendReport(info);
    }

    private static void reportNamedWithTime(final String requestId, final String placementId, final String value1, final String value2, final String value3, final String value4, final String value5, final int value6, final String label, final String subLabel) {
        AdRequestInfo2 info = new AdRequestInfo2(null, value1);
        info.key = StringDecoder.decode(97268);
        info.requestId = requestId;
        info.label = label;
        info.subLabel = subLabel;
        info.placementId = placementId;
        info.timestamp = String.valueOf(System.currentTimeMillis());
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        info.value4 = value4;
        info.value5 = value5;
        info.value6 = String.valueOf(value6);
        sendReport(info);
    }

    public static void reportPlacementOnly(final String value1, final String value2, final String value3, final String value4, final String placementId, final String value5, final String value6, final ATAdRequest request) {
        // Shorthand with value9 "" and value10 0, so value10 stays unset.
        reportPlacementOnly(value1, value2, value3, value4, placementId, value5, value6, request, "", 0);
    }

    public static void reportPlacementOnly(final String value1, final String value2, final String value3, final String value4, final String placementId, final String value5, final String value6, final ATAdRequest request, final String value9, final int value10) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(92651);
        info.setAdRequest(request);
        info.placementId = placementId;
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        info.value4 = value4;
        info.value5 = value5;
        info.value6 = value6;
        // Connectivity is sent as the number 1 or 0, not as a decoded marker string.
        info.value7 = String.valueOf(ResourceUtils.isNetworkConnected(SdkCore.getInstance().getContext()) ? 1 : 0);
        info.value8 = String.valueOf(ConfigManager.getInstance(SdkCore.getInstance().getContext()).getInitState());
        info.value9 = value9;
        if (value10 > 0) {
            info.value10 = String.valueOf(value10);
        }
        sendReport(info);
    }

    public static void reportDeviceDetail(final String value1, final String value2, final String value3, final String value4, final String value5, final String value6, final String value7, final String value8, final String value9, final String value10, final String value11, final int value13, final String value14, final String value15) {
        AdRequestInfo2 info = new AdRequestInfo2("", "");
        // The key is set only when the constructor left it empty.
        if (TextUtils.isEmpty(info.key)) {
            info.key = StringDecoder.decode(97269);
        }
        // Every string argument is copied only when non-empty, so absent values leave their slot
        // unset instead of sending "".
        if (!TextUtils.isEmpty(value1)) {
            info.value1 = value1;
        }
        if (!TextUtils.isEmpty(value2)) {
            info.value2 = value2;
        }
        if (!TextUtils.isEmpty(value3)) {
            info.value3 = value3;
        }
        if (!TextUtils.isEmpty(value4)) {
            info.value4 = value4;
        }
        if (!TextUtils.isEmpty(value5)) {
            info.value5 = value5;
        }
        if (!TextUtils.isEmpty(value6)) {
            info.value6 = value6;
        }
        if (!TextUtils.isEmpty(value7)) {
            info.value7 = value7;
        }
        if (!TextUtils.isEmpty(value8)) {
            info.value8 = value8;
        }
        if (!TextUtils.isEmpty(value9)) {
            info.value9 = value9;
        }
        if (!TextUtils.isEmpty(value10)) {
            info.value10 = value10;
        }
        if (!TextUtils.isEmpty(value11)) {
            info.value11 = value11;
        }
        // value13 is sent only when positive; value12 is always the fixed decode(6291) string.
        if (value13 > 0) {
            info.value13 = String.valueOf(value13);
        }
        info.value12 = StringDecoder.decode(6291);
        if (!TextUtils.isEmpty(value14)) {
            info.value14 = value14;
        }
        if (!TextUtils.isEmpty(value15)) {
            info.value15 = value15;
        }
        sendReport(info);
    }

    public static void reportAdBatch(final String requestId, final String placementId, final boolean success, final int value2, final PlacementConfig placementConfig, final AdCacheEntry cacheEntry, final String value7, final String value11, final Map<String, Object> extras, final MediationInfo mediationInfo, final long value12, final AdRequestParams sourceInfo) {
        try {
            // Scheduling has its own try against Exception and the task body a try against
            // Throwable, so neither a rejected task nor a failure while building reaches the
            // caller.
            runOnExecutor(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdRequestPayload payload = null;
                        // The cached entry's payload, when there is one, is the main source of
                        // fields. Without it, the record falls back to sourceInfo and
                        // placementConfig.
                        if (cacheEntry != null) {
                            payload = cacheEntry.getPayload();
                        }
                        String empty = "";
                        AdRequestInfo2 info = new AdRequestInfo2(placementConfig != null ? String.valueOf(placementConfig.getSourceId()) : "", payload != null ? String.valueOf(payload.getNetworkFirmId()) : "");
                        info.key = StringDecoder.decode(97208);
                        info.requestId = requestId;
                        info.placementId = placementId;
                        info.copyFromPayload(payload);
                        if (payload == null) {
                            info.copyFromParams(sourceInfo);
                            if (placementConfig != null) {
                                info.segmentId = placementConfig.getSegmentId();
                                info.format = String.valueOf(placementConfig.getFormat());
                                info.settingVersion = String.valueOf(placementConfig.getSettingVersion());
                            }
                        }
                        // If format is still empty after the copies, it comes from the placement
                        // config, or becomes the decode(1183) string when there is no config.
                        boolean formatEmpty = TextUtils.isEmpty(info.format);
                        String no = StringDecoder.decode(1183);
                        if (formatEmpty) {
                            if (placementConfig != null) {
                                info.format = String.valueOf(placementConfig.getFormat());
                            } else {
                                info.format = no;
                            }
                        }
                        String yes = StringDecoder.decode(21);
                        info.value1 = success ? yes : no;
                        info.value2 = String.valueOf(value2);
                        // Without a payload, the priority is the decode(6370) string and the unit,
                        // firm and extra id are "".
                        info.value3 = payload != null ? String.valueOf(payload.getPriority()) : StringDecoder.decode(6370);
                        info.value4 = payload != null ? payload.getUnitId() : "";
                        info.value5 = payload != null ? String.valueOf(payload.getNetworkFirmId()) : "";
                        info.value6 = payload != null ? payload.extraId : "";
                        info.value7 = value7;
                        info.value8 = payload != null ? payload.getRequestId() : requestId;
                        // value9 marks a cached payload from a different request. A current
                        // request "r2" with a payload from "r1" gives decode(21); the same id or
                        // no payload gives decode(1183).
                        if (payload != null && !TextUtils.equals(requestId, payload.getRequestId())) {
                            info.value9 = yes;
                        } else {
                            info.value9 = no;
                        }
                        if (payload != null) {
                            // Request mode 3 sends decode(21); any other mode, or no payload,
                            // sends decode(1183).
                            info.value10 = payload.requestMode == 3 ? yes : no;
                        } else {
                            info.value10 = no;
                        }
                        info.value11 = value11;
                        // value13 is set only when the cache entry's source equals the
                        // decode(5286) string.
                        if (cacheEntry != null && TextUtils.equals(cacheEntry.getSource(), StringDecoder.decode(5286))) {
                            info.value13 = yes;
                        }
                        if (value12 > 0) {
                            info.value12 = String.valueOf(value12);
                        }
                        info.segmentId = placementConfig != null ? placementConfig.getSegmentId() : "";
                        info.sourceId = placementConfig != null ? String.valueOf(placementConfig.getSourceId()) : empty;
                        // Group, custom value and custom data prefer the payload. Otherwise the
                        // group comes from the config and the custom fields from the extras map,
                        // with decode(32102) as the custom value key.
                        if (payload != null) {
                            info.groupName = payload.getGroupName();
                        } else if (placementConfig != null) {
                            info.groupName = placementConfig.getGroupName();
                        }
                        if (payload != null) {
                            info.customValue = payload.getCustomValue();
                        } else if (extras != null) {
                            Object obj = extras.get(StringDecoder.decode(32102));
                            if (obj != null) {
                                info.customValue = obj.toString();
                            }
                        }
                        // Mediation id, type and value are set only when mediationInfo is given.
                        if (mediationInfo != null) {
                            info.mediationId = mediationInfo.getId();
                            info.mediationType = mediationInfo.getType();
                            info.mediationValue = mediationInfo.getValue();
                        }
                        if (payload != null) {
                            info.customData = payload.getCustomData();
                        } else if (extras != null) {
                            JSONObject extractPayload = ResponseParser.extractPayload(extras);
                            if (extractPayload != null) {
                                info.customData = extractPayload.toString();
                            }
                        }
                        sendReport(info);
                    } catch (Throwable th) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public static void reportAdBatch(String requestId, String placementId, boolean success, int value2, PlacementConfig placementConfig, AdCacheEntry cacheEntry, String value7, String value11, Map<String, Object> extras, MediationInfo mediationInfo, AdRequestParams sourceInfo) {
        // Overload that passes 0, so value12 stays unset.
        reportAdBatch(requestId, placementId, success, value2, placementConfig, cacheEntry, value7, value11, extras, mediationInfo, 0L, sourceInfo);
    }

    /**
     * Same matching as getPlatformErrorMessage, but written with a raw Map whose entry for
     * networkFirmId is cast to PlacementRule, so each entry must be a PlacementRule.
     */
    private static String resolvePlatformErrorMessage(AdError error, int networkFirmId, String ruleJson, int errorType) {
        String message = "";
        if (errorType != 0) {
            return "";
        }
        ErrorRuleResponse response = JsonParser.fromJson(ruleJson, ErrorRuleResponse.class);
        if (response != null && error != null) {
            com.brilano.sdk.core.common.config2.PlacementConfig config = response.getErrorConfig();
            if (config != null && config.getRules() != null) {
                Map rules = config.getRules();
                message = ErrorMessageMatcher.match(error.getPlatformCode() + StringDecoder.decode(587) + error.getPlatformMSG(), (PlacementRule) rules.get(networkFirmId));
            }
        }
        return message;
    }

    private static void doNothing() {
    }

    public static void reportAdBid(final AdRequestPayload payload) {
        MediationInfo mediationInfo = payload.getMediationInfo();
        int mediationState = payload.getMediationState();
        // Sent only when the payload has mediation info and AbTestManager enables the payload's
        // placement; otherwise nothing is sent.
        if (mediationInfo != null && AbTestManager.getInstance().isEnabled(payload.getPlacementId())) {
            AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), null);
            info.key = StringDecoder.decode(97270);
            info.copyFromPayload(payload);
            info.requestId = payload.getRequestId();
            info.placementId = payload.getPlacementId();
            info.format = String.valueOf(payload.getFormat());
            info.settingVersion = String.valueOf(payload.getSettingVersion());
            info.value1 = String.valueOf(mediationState);
            info.value2 = mediationInfo.getId();
            info.value3 = mediationInfo.getName();
            info.value4 = String.valueOf(mediationInfo.getLevel());
            info.value5 = String.valueOf(mediationInfo.getCount());
            info.value6 = String.valueOf(mediationInfo.getPrice());
            info.value7 = String.valueOf(mediationInfo.getRank());
            info.value8 = String.valueOf(mediationInfo.getTime());
            sendReport(info);
        }
    }

    public static void reportPreLoadPrice(AdRequestPayload payload, int receiveTime) {
        if (payload == null) {
            return;
        }
        ATAdRequest preLoadAdRequest = payload.getAdRequest();
        // Any missing link in the chain from the ad request to its MgAdInfo ends the call without
        // a report.
        if (preLoadAdRequest == null || preLoadAdRequest.getPreLoadInfo() == null || preLoadAdRequest.getPreLoadInfo().getPreLoadCallbackRegister() == null || preLoadAdRequest.getPreLoadInfo().getPreLoadCallbackRegister().getMgAdInfo() == null) {
            return;
        }
        MgPreLoadAdRequest preLoadInfo = preLoadAdRequest.getPreLoadInfo();
        MgAdInfo mgAdInfo = preLoadInfo.getPreLoadCallbackRegister().getMgAdInfo();
        int cpEcpmReceiveTime = preLoadInfo.getCpEcpmReceiveTime();
        // An invalid MgAdInfo or an already recorded receive time ends the call, so only the first
        // report for each preload request goes out.
        if (!MgAdInfo.isMgAdInfoValid(mgAdInfo) || cpEcpmReceiveTime > 0) {
            return;
        }
        // The receive time is stored before reporting, which marks the request as done: a first
        // call with 120 stores and sends "120", and a later call sees 120 > 0 and returns. A
        // receiveTime of 0 or less is stored but does not block the next call.
        preLoadInfo.setCpEcpmReceiveTime(receiveTime);
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97271);
        info.copyFromPayload(payload);
        info.value1 = String.valueOf(receiveTime);
        MgComparedResult mgComparedResult = preLoadInfo.getMgComparedResult();
        info.value2 = String.valueOf(mgComparedResult != null ? mgComparedResult.getCpCostTime() : 0L);
        double cpPrice = mgComparedResult != null ? mgComparedResult.getCpPrice() : 0.0d;
        // The cp price is sent only when positive, while the cost time defaults to 0 without a
        // compared result.
        if (cpPrice > 0.0d) {
            info.value3 = String.valueOf(cpPrice);
        }
        sendReport(info);
    }

    /**
     * The price floor cut of a waterfall (PlacementPrepareUtils sends it when the floor removed
     * offers): the reference source and price, the unit and price at the cut, the floor's strategy
     * id. The tree has no hidden key for this record: the event name is a plain one of the
     * project's own.
     */
    public static void reportPriceFilter(final AdRequestPayload payload, final PriceFloorSetting floorSetting, final String sourceId, final double refPrice, final String cutUnitId, final double cutPrice, final String strategyId) {
        AdRequestInfo2 info = new AdRequestInfo2("", "");
        // The payload is copied before the literal key is set, so the key is not taken from the
        // payload.
        info.copyFromPayload(payload);
        info.key = "price_filter";
        info.value1 = sourceId;
        info.value2 = String.valueOf(refPrice);
        info.value3 = cutUnitId;
        info.value4 = String.valueOf(cutPrice);
        info.value5 = strategyId;
        sendReport(info);
    }

    /**
     * An offer's price estimated from its cached price ratios (PlacementRatioCache): the source
     * type, unit id, the averaged ratio, how many entries were asked for and the cached history as
     * JSON. The tree has no hidden key for this record: the event name is a plain one of the
     * project's own.
     */
    public static void reportRatioEstimate(final AdRequestPayload payload, final PlacementConfig placementConfig, final String sourceType, final String unitId, final String ratio, final String tryCount, final String history) {
        AdRequestInfo2 info = new AdRequestInfo2("", "");
        info.copyFromPayload(payload);
        info.key = "ratio_estimate";
        info.value1 = sourceType;
        info.value2 = unitId;
        info.value3 = ratio;
        info.value4 = tryCount;
        info.value5 = history;
        info.segmentId = placementConfig != null ? placementConfig.getSegmentId() : "";
        sendReport(info);
    }

    public static void reportAdNote(final AdRequestPayload payload, final String value1) {
        AdRequestInfo2 info = new AdRequestInfo2("", "");
        info.copyFromPayload(payload);
        info.key = StringDecoder.decode(97272);
        info.value1 = value1;
        sendReport(info);
    }

    public static void reportAdOutcome(final AdRequestPayload payload, final String value4, final String value5) {
        if (payload == null) {
            return;
        }
        AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), String.valueOf(payload.getNetworkFirmId()));
        info.key = StringDecoder.decode(97273);
        info.copyFromPayload(payload);
        info.value1 = String.valueOf(payload.getNetworkFirmId());
        info.value2 = payload.getUnitId();
        // String.valueOf turns a null source id into the text "null".
        info.value3 = String.valueOf(payload.getSourceId());
        info.value4 = value4;
        if (!TextUtils.isEmpty(value5)) {
            info.value5 = value5;
        }
        sendReport(info);
    }

    private static void reportItemDisplayState(BaseItem item, final TrackContext context, final int displayType) {
        // item must be non-null because its setting is read here. A missing setting reports
        // orientation 1.
        int orientation = item.getSetting() != null ? item.getSetting().getOrientation() : 1;
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        // Same key as reportItemState, but value10 carries the orientation instead of a state.
        info.key = StringDecoder.decode(92642);
        info.copyFromContext(context);
        if (item instanceof RequestItem) {
            RequestItem requestItem = (RequestItem) item;
            info.value1 = requestItem.getRequestId();
            info.value2 = requestItem.getUnitId();
        }
        info.value4 = info.value3 = StringDecoder.decode(21);
        info.value7 = String.valueOf(context.format);

        if (item.getSetting() != null) {
            info.value8 = item.getSetting().getAdUnitId();
        }

        info.value9 = String.valueOf(displayType);
        info.value10 = String.valueOf(orientation);
        sendReport(info);
    }

    private static void reportItemPrefix(BaseItem item, TrackContext context, int displayType, int value4) {
        if (item != null && context != null) {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            info.key = StringDecoder.decode(92640);
            info.copyFromContext(context);
            info.value1 = item.getUnitId();
            if (item instanceof RequestItem) {
                info.value2 = ((RequestItem) item).getRequestId();
            }
            info.value3 = String.valueOf(displayType);
            // value4 is sent only when positive.
            if (value4 > 0) {
                info.value4 = String.valueOf(value4);
            }
            info.value5 = String.valueOf(item.getResourceType());
            info.value6 = item.getRequestUrl();
            info.value7 = item.getCreativeType();
            sendReport(info);
        }
    }

    private static void reportItemLoadTwo(BaseItem item, final TrackContext context, final long value4, final long value11) {
        if (item != null && context != null) {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            // Same key and slots as reportItemLoad.
            info.key = StringDecoder.decode(92644);
            info.copyFromContext(context);
            info.value1 = item.getUnitId();
            if (item instanceof RequestItem) {
                info.value2 = ((RequestItem) item).getRequestId();
            }
            info.value3 = StringDecoder.decode(21);
            info.value4 = String.valueOf(value4);
            info.value5 = item.getCreativeId();
            info.value6 = item.getSetting() != null ? "" + item.getSetting().getShowLimit() : "";
            info.value7 = item.getSetting() != null ? "" + item.getSetting().getCloseDelay() : "";
            info.value8 = item.getSetting() != null ? "" + item.getSetting().getSkipDelay() : "";
            if (value11 > 0) {
                info.value11 = String.valueOf(value11);
            }
            sendReport(info);
        }
    }

    private static void reportItemMemoryTwo(TrackContext context, final BaseItem item, final int state, final long value7, final long totalSize, final long value9, final long usedSize) {
        AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
        // Like reportItemMemory but with its own key and an extra value11, the setting's cache
        // timeout when positive.
        info.key = StringDecoder.decode(44483);
        info.copyFromContext(context);
        info.value1 = String.valueOf(context.networkFirmId);
        info.value2 = context.offerId;
        info.value3 = String.valueOf(context.format);
        if (item instanceof RequestItem) {
            RequestItem requestItem = (RequestItem) item;
            info.value4 = requestItem.getRequestId();
            info.value5 = requestItem.getUnitId();
        }
        info.value6 = String.valueOf(state);
        info.value7 = String.valueOf(value7);
        // 字节数转换为 MB
        Object[] args = {totalSize / 1024.0 / 1024.0};
        String pattern = StringDecoder.decode(9486);
        info.value8 = String.format(pattern, args);
        info.value9 = String.valueOf(value9);
        info.value10 = String.format(pattern, Double.valueOf(usedSize / 1024.0 / 1024.0));
        ItemSetting setting = context.setting;
        if (setting != null && setting.getCacheTimeout() > 0) {
            info.value11 = String.valueOf(context.setting.getCacheTimeout());
        }
        sendReport(info);
    }

    private static void reportItemCacheTwo(TrackContext context, final BaseItem item, final String value1, final String value5, final String value7, final String value8) {
        if (context != null && item != null) {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), StringDecoder.decode(14915));
            // Same key as reportItemTarget, with caller-supplied value7 and value8 instead of "".
            info.key = StringDecoder.decode(92634);
            info.requestId = context.requestId;
            info.placementId = context.placementId;
            info.copyFromContext(context);
            info.value1 = value1;
            if (item instanceof RequestItem) {
                RequestItem requestItem = (RequestItem) item;
                info.value2 = String.valueOf(requestItem.getRequestId());
                info.value3 = String.valueOf(requestItem.getUnitId());
            }
            info.value4 = String.valueOf(context.format);
            info.value5 = value5;
            info.value6 = StringDecoder.decode(21);
            info.value7 = value7;
            info.value8 = value8;
            sendReport(info);
        }
    }

    /**
     * A crash record that CrashHandler2 finds stored from an earlier run: its message, stack trace,
     * device id and app flag. The tree has no hidden key for this record: the event name is a plain
     * one of the project's own.
     */
    public static void report(String message, String stackTrace, String deviceId, String appFlag) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = "crash";
        info.value1 = message;
        info.value2 = stackTrace;
        info.value3 = deviceId;
        info.value4 = appFlag;
        sendReport(info);
    }

    /**
     * A record of four plain values (DeviceInfo2 sends one with a time). The tree has no hidden key
     * for this record: the event name is a plain one of the project's own.
     */
    public static void reportRaw(String value1, String value2, String value3, String value4) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = "raw";
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        info.value4 = value4;
        sendReport(info);
    }

    public static void reportNamed(String value1, String value2) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97274);
        info.value1 = value1;
        // value2 is copied only when non-empty.
        if (!TextUtils.isEmpty(value2)) {
            info.value2 = value2;
        }
        sendReport(info);
    }

    public static void reportNamedDefault(String value2, String value1, String sessionId) {
        // value2 comes first in the argument order, and value3 is passed as "".
        reportNamedFull(value2, value1, sessionId, "");
    }

    public static void reportNamedFull(String value2, String value1, String sessionId, String value3) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = StringDecoder.decode(97275);
        info.sessionId = sessionId;
        info.value1 = value1;
        info.value2 = value2;
        info.value3 = value3;
        sendReport(info);
    }

    private static void reportAdStatus(AdRequestPayload payload, String value4) {
        // Any Throwable, a null payload included, is swallowed and nothing is sent.
        try {
            AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), String.valueOf(payload.getNetworkFirmId()));
            info.key = StringDecoder.decode(97276);
            info.copyFromPayload(payload);
            info.value1 = String.valueOf(payload.getNetworkFirmId());
            info.value2 = payload.getUnitId();
            info.value3 = String.valueOf(payload.getLevel());
            info.value4 = value4;
            info.sourceId = payload.getSourceId();
            info.groupName = payload.getGroupName();
            info.customValue = payload.getCustomValue();
            info.customData = payload.getCustomData();
            sendReport(info);
        } catch (Throwable th) {
        }
    }

    public static void reportAdStatusDetail(AdRequestPayload payload, String value4, String value5) {
        if (payload == null) {
            return;
        }
        AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), String.valueOf(payload.getNetworkFirmId()));
        info.key = StringDecoder.decode(97277);
        info.copyFromPayload(payload);
        // Request, placement, segment, format and setting version are re-read from the payload
        // after the copy, so these getters decide the final values.
        info.requestId = payload.getRequestId();
        info.placementId = payload.getPlacementId();
        info.segmentId = payload.getSegmentId();
        info.format = String.valueOf(payload.getFormat());
        info.settingVersion = String.valueOf(payload.getSettingVersion());
        info.value1 = String.valueOf(payload.getNetworkFirmId());
        info.value2 = payload.getUnitId();
        info.value3 = String.valueOf(payload.getSourceId());
        info.value4 = value4;
        if (!TextUtils.isEmpty(value5)) {
            info.value5 = value5;
        }
        sendReport(info);
    }

    private static void reportItemDisplayFull(BaseItem item, final TrackContext context, final int displayType) {
        if (item != null && context != null) {
            AdRequestInfo2 info = new AdRequestInfo2(String.valueOf(context.format), String.valueOf(context.networkFirmId));
            info.key = StringDecoder.decode(92653);
            info.copyFromContext(context);
            info.value1 = item.getUnitId();
            if (item instanceof RequestItem) {
                // A RequestItem is held here as a BaseRequest, which also supplies the level for
                // value3.
                BaseRequest request = (RequestItem) item;
                info.value2 = request.getRequestId();
                info.value3 = String.valueOf(request.getLevel());
            }
            info.value4 = String.valueOf(displayType);
            sendReport(info);
        }
    }

    // A landing page's reports (WebLandPageActivity); the tree names no key for them, so each is
    // a plain key of the project's own.
    public static void reportLandingSession(final AdConfig3 campaign, final int itemType, final String actionUrl,
                                            final Map<String, JSONArray> pageTimes, final int loadState, final int downloadState,
                                            final int actionType, final String landingUrl, final String format, final int sourceType,
                                            final long duration, final String lastUrl, final int pageState, final boolean downloadBlocked) {
        // landingInfo sets the key, ids, item type and action URL; this method adds the page
        // details.
        AdRequestInfo2 info = landingInfo("landing_session", campaign, itemType, actionUrl);
        // pageTimes is wrapped as a JSONObject whose values are the JSONArrays; null gives "".
        info.value3 = pageTimes != null ? new JSONObject(pageTimes).toString() : "";
        info.value4 = String.valueOf(loadState);
        info.value5 = String.valueOf(downloadState);
        info.value6 = String.valueOf(actionType);
        info.value7 = landingUrl;
        info.value8 = format;
        info.value9 = String.valueOf(sourceType);
        info.value10 = String.valueOf(duration);
        info.value11 = lastUrl;
        info.value12 = String.valueOf(pageState);
        // The download block is sent as the literal "1" or "0".
        info.value13 = downloadBlocked ? "1" : "0";
        sendReport(info);
    }

    public static void reportLandingAction(final AdConfig3 campaign, final int itemType, final String actionUrl,
                                           final JSONArray urlHistory, final String lastUrl, final int choice) {
        // Reported under the "landing_close" key, with the URL history as JSON text.
        AdRequestInfo2 info = landingInfo("landing_close", campaign, itemType, actionUrl);
        info.value3 = urlHistory != null ? urlHistory.toString() : "";
        info.value4 = lastUrl;
        info.value5 = String.valueOf(choice);
        sendReport(info);
    }

    public static void reportLandingFailure(final BaseItem offer, final AdConfig3 campaign, final int stage,
                                            final boolean touched, final int code, final String message) {
        // A null offer reports item type 0 and an empty action URL.
        AdRequestInfo2 info = landingInfo("landing_failure", campaign, offer != null ? offer.getItemType() : 0,
                offer != null ? offer.getActionUrl() : "");
        info.value3 = String.valueOf(stage);
        info.value4 = touched ? "1" : "0";
        info.value5 = String.valueOf(code);
        info.value6 = message;
        sendReport(info);
    }

    private static AdRequestInfo2 landingInfo(final String key, final AdConfig3 campaign, final int itemType, final String actionUrl) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = key;
        // A null campaign leaves the request and placement ids unset, so sendReport skips its
        // enrichment by placement.
        if (campaign != null) {
            info.requestId = campaign.requestId;
            info.placementId = campaign.placementId;
        }
        info.value1 = String.valueOf(itemType);
        info.value2 = actionUrl;
        return info;
    }
}
