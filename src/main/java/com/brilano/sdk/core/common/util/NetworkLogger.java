/*
 * Builds JSON summaries of ad requests, call chains and events and writes them to the Android log,
 * but only while ATSDK reports network-log debugging as on. The public methods fill a JSONObject
 * from payload and offer getters and pass its text either through logWithFlag or straight to
 * printLogLevel. printLogLevel pretty-prints JSON text, frames it line by line, adds a suffix to
 * the tag when SdkCore is loggable, and picks the log level. logEventDetails skips that framing
 * and calls Log.i itself. Most builders catch Throwable, so a failed log line does not reach the
 * caller.
 */
package com.brilano.sdk.core.common.util;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.common.AdNetworkRegistry;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.ConfigKeys.CacheKeys;
import com.brilano.sdk.core.common.control.SdkCore;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.NameJoiner;
import evbelor.vfito.StringBuilderFactory;
import evbelor.vfito.TextJoiner;

/**
 *            网络日志调试工具
 */
public final class NetworkLogger {

    private static final String TAG_BASE = "tpn_brilano";
    /** 竞价调试 TAG */
    public static final String BIDDING_TAG = "tpn_brilano_bidding";

    /** 日志级别 */
    private static final int LEVEL_INFO = 0;
    private static final int LEVEL_ERROR = 1;
    private static final int LEVEL_WARN = 2;

    /** 请求结果汇总 */
    public static void logNetworkResult(AdRequestPayload payload, String event, String placementId, String statusCode) {
        // The debug flag is checked first, so the JSON is never built when logging is off.
        if (!ATSDK.isNetworkLogDebug()) return;
        if (payload == null) {
            return;
        }
        // The object is created outside the try, so if a getter throws partway, the keys added
        // before the throw are still logged below.
        JSONObject pair = new JSONObject();
        try {
            int networkType = payload.getNetworkType();

            // These three keys are optional: they are added only for network type 66, load mode 2,
            // or a non-zero sub code.
            if (networkType == 66) {
                pair.put(StringDecoder.decode(81658), payload.getNetworkExtra());
            }
            if (payload.getLoadMode() == 2) {
                pair.put(StringDecoder.decode(23097), StringDecoder.decode(81659));
            }
            if (payload.getSubCode() != 0) {
                pair.put(StringDecoder.decode(81660), payload.getSubCode());
            }
            pair.put(StringDecoder.decode(4869), payload.getPlacementId());
            pair.put(StringDecoder.decode(2418), payload.getRequestId());
            pair.put(StringDecoder.decode(81661), payload.getGroupId());
            pair.put(StringDecoder.decode(183), event);
            pair.put(StringDecoder.decode(81662), payload.getSourceName());
            pair.put(StringDecoder.decode(1335), placementId);
            pair.put(StringDecoder.decode(48530), payload.getPriority());
            pair.put(StringDecoder.decode(57771), payload.getSortIndex());
            pair.put(StringDecoder.decode(1321), payload.getGroupIndex());
            pair.put(StringDecoder.decode(32025), networkType);
            pair.put(StringDecoder.decode(22362), payload.getPayloadType());
            pair.put(StringDecoder.decode(81663), payload.getAdType());
            pair.put(StringDecoder.decode(81664), payload.getSourceId());
            // The bid field takes one of three shapes: bid type 1 with a non-empty formatted price
            // gives the price wrapped in two fixed strings, bid type 1 with an empty price gives
            // 1, and any other bid type gives 0.
            if (payload.getBidType() == 1) {
                String price = CommonUtil2.getPrice(payload.getBidPrice());
                if (!TextUtils.isEmpty(price)) {
                    pair.put(StringDecoder.decode(32026), StringDecoder.decode(81665) + price + StringDecoder.decode(323));
                } else {
                    pair.put(StringDecoder.decode(32026), 1);
                }
            } else {
                pair.put(StringDecoder.decode(32026), 0);
            }
            pair.put(StringDecoder.decode(2546), statusCode);
            pair.put(StringDecoder.decode(81666), payload.getRequestIndex());
            pair.put(StringDecoder.decode(81667), payload.getSubIndex());
            pair.put(StringDecoder.decode(81668), payload.getStatusCode());
            pair.put(StringDecoder.decode(81669), payload.getExtraCount());
            pair.put(StringDecoder.decode(81670), payload.getExtraInfo());
        } catch (Throwable ignored) {
        }

        // Routed through logDebugMessage, which checks the flag again and logs at info level.
        logDebugMessage(StringDecoder.decode(4239), pair.toString());
    }

    /** 调用链详情汇总 */
    public static void logCallDetails(String placementId, AdRequestPayload payload, String info, AdOffer offer, int requestIndex, int subIndex) {
        logCallDetailsWithExtras(placementId, payload, info, offer, requestIndex, subIndex, null);
    }

    /** 调用链详情汇总（带扩展字符串列表） */
    public static void logCallDetailsWithExtras(String placementId, AdRequestPayload payload, String info, AdOffer offer, int requestIndex, int subIndex, List<String> extraJsonRaw) {
        // A null payload or offer throws inside the try, and the catch drops the whole entry
        // silently.
        if (!ATSDK.isNetworkLogDebug()) return;
        try {
            JSONObject pair = new JSONObject();
            pair.put(StringDecoder.decode(1256), info);
            pair.put(StringDecoder.decode(4869), placementId);
            pair.put(StringDecoder.decode(4954), payload.getRequestId());
            pair.put(StringDecoder.decode(81671), offer.getUnitId());
            pair.put(StringDecoder.decode(32025), offer.getResultCode());
            pair.put(StringDecoder.decode(1290), payload.getSourceId());
            pair.put(StringDecoder.decode(81666), requestIndex);
            pair.put(StringDecoder.decode(81672), offer.getOfferType());
            pair.put(StringDecoder.decode(81667), subIndex);
            pair.put(StringDecoder.decode(81673), offer.getOfferRank());
            pair.put(StringDecoder.decode(81674), offer.getOfferBid());
            pair.put(StringDecoder.decode(81675), offer.getOfferFlag());
            // A null list is stored as an empty string, so the key is always present in the
            // output.
            pair.put(StringDecoder.decode(81676), extraJsonRaw != null ? extraJsonRaw : "");

            // Calls printLogLevel directly at warn level, bypassing logWithFlag and its error/info
            // choice.
            printLogLevel(StringDecoder.decode(16492), pair.toString(), LEVEL_WARN);
        } catch (Throwable ignored) {
        }
    }

    public static void logDebugMessage(String messageTag, String message) {
        if (!ATSDK.isNetworkLogDebug()) return;
        // A fixed prefix goes in front of the caller's tag. Passing false always gives info level.
        logWithFlag(StringDecoder.decode(81677) + messageTag, message, false);
    }

    private static void printLogLevel(String tag, String message, int level) {
        String finalTag = tag;
        // The split string comes from a system property. If the message has no such separator, it
        // stays a single line.
        String separator = System.getProperty(StringDecoder.decode(9115));
        String abStatus = StringDecoder.decode(81678);
        try {
            // Text starting with the object or array opener is re-indented by 4 spaces. If parsing
            // fails, the JSONException is ignored and the raw text is kept.
            if (message.startsWith(StringDecoder.decode(1139))) {
                message = new JSONObject(message).toString(4);
            } else if (message.startsWith(StringDecoder.decode(822))) {
                message = new JSONArray(message).toString(4);
            }
        } catch (JSONException ignored) {
        }
        // Each line is joined onto the accumulator with a fixed lead-in and a separator. A
        // three-line message therefore produces three framed segments before the closing piece is
        // added.
        for (String line : message.split(separator)) {
            abStatus = NameJoiner.join(abStatus, StringDecoder.decode(34));
            abStatus = TextJoiner.join(abStatus, StringDecoder.decode(81679), line);
        }
        abStatus = NameJoiner.join(abStatus, StringDecoder.decode(81680));
        // The tag suffix depends on SdkCore being loggable, so the same call can log under two
        // different tags.
        String tagPrefix = SdkCore.getInstance().isLoggable() ? StringDecoder.decode(81681) : "";
        finalTag = StringBuilderFactory.newStringBuilder(finalTag).append(tagPrefix).toString();
        abStatus = new StringBuilder(StringDecoder.decode(80354)).append(abStatus).toString();
        // Only LEVEL_ERROR and LEVEL_WARN pick Log.e and Log.w. LEVEL_INFO and any other value
        // fall through to Log.i.
        switch (level) {
            case LEVEL_ERROR:
                Log.e(finalTag, abStatus);
                break;
            case LEVEL_WARN:
                Log.w(finalTag, abStatus);
                break;
            case LEVEL_INFO:
            default:
                Log.i(finalTag, abStatus);
                break;
        }
    }

    /** 事件详情（含 offer 信息） */
    public static void logEventWithParams(String placementId, String unitId, String requestId, AdOffer processTag) {
        if (!ATSDK.isNetworkLogDebug()) return;
        try {
            JSONObject pair = new JSONObject();
            // The event name is read from a CacheKeys field, not passed in by the caller.
            pair.put(StringDecoder.decode(183), ((CacheKeys) null).eventPlacementKey);
            pair.put(StringDecoder.decode(1335), placementId);
            pair.put(StringDecoder.decode(4869), unitId);
            pair.put(StringDecoder.decode(4954), requestId);
            pair.put(StringDecoder.decode(81671), processTag.getUnitId());
            pair.put(StringDecoder.decode(32025), processTag.getResultCode());
            pair.put(StringDecoder.decode(1290), processTag.getOfferSource());
            pair.put(StringDecoder.decode(2546), processTag.getOfferChannel());
            // The entry is logged at error level only when placementId equals the bidder key;
            // otherwise it goes to info.
            logWithFlag(StringDecoder.decode(77652), pair.toString(), TextUtils.equals(((CacheKeys) null).bidderKey, placementId));
        } catch (Throwable ignored) {
        }
    }

    private static void logEventPair(String placementId, String unitId, String requestId, String extraId) {
        if (!ATSDK.isNetworkLogDebug()) return;
        try {
            JSONObject pair = new JSONObject();
            pair.put(StringDecoder.decode(183), ((CacheKeys) null).eventPlacementKeyAlt);
            pair.put(StringDecoder.decode(1335), placementId);
            pair.put(StringDecoder.decode(4869), unitId);
            pair.put(StringDecoder.decode(4954), requestId);
            pair.put(StringDecoder.decode(16491), extraId);
            logWithFlag(StringDecoder.decode(16492), pair.toString(), TextUtils.equals(((CacheKeys) null).bidderKey, placementId));
        } catch (Throwable ignored) {
        }
    }

    /** 按 placementId 选取对应类型 key 后输出事件详情 */
    public static void logTypedEvent(String processType, String placementId, String label, String itemId, String detail) {
        if (!ATSDK.isNetworkLogDebug()) return;
        String tp;
        // The placementId is matched against five fixed strings to choose a type key; no match
        // gives an empty key. A null placementId is not guarded here, since this method has no
        // try.
        if (placementId.equals(StringDecoder.decode(1183))) {
            tp = ((CacheKeys) null).typeZeroKey;
        } else if (placementId.equals(StringDecoder.decode(21))) {
            tp = ((CacheKeys) null).typeOneKey;
        } else if (placementId.equals(StringDecoder.decode(1843))) {
            tp = ((CacheKeys) null).typeTwoKey;
        } else if (placementId.equals(StringDecoder.decode(5286))) {
            tp = ((CacheKeys) null).typeThreeKey;
        } else if (placementId.equals(StringDecoder.decode(704))) {
            tp = ((CacheKeys) null).typeFourKey;
        } else {
            tp = "";
        }
        // The chosen type key is passed as logEventDetails' second argument, so it is stored under
        // that method's request-id key.
        logEventDetails(processType, tp, label, itemId, detail, false);
    }

    /** 事件详情 */
    public static void logEventDetails(String processType, String placementId, String label, String itemId, String detail, boolean useAdvertContent) {
        if (!ATSDK.isNetworkLogDebug()) return;
        try {
            JSONObject pair = new JSONObject();
            pair.put(StringDecoder.decode(4869), processType);
            pair.put(StringDecoder.decode(4954), placementId);
            pair.put(StringDecoder.decode(1333), label);
            pair.put(StringDecoder.decode(1335), itemId);
            pair.put(StringDecoder.decode(1256), detail);
            String networkParams = "";
            // Network parameters are attached only on request. When requested, the key is always
            // written, holding an empty string if processType is empty or the registry returns no
            // entries.
            if (useAdvertContent) {
                if (!TextUtils.isEmpty(processType)) {
                    Map<String, Object> adMap = AdNetworkRegistry
                            .getInstance().getParams(processType);
                    if (adMap.size() > 0) {
                        String content = "";
                        Iterator<Map.Entry<String, Object>> adIterator = adMap.entrySet().iterator();
                        while (adIterator.hasNext()) {
                            Map.Entry<String, Object> entry = adIterator.next();
                            // Each map entry becomes a fixed opener, the key, a separator, the
                            // value's toString and a closer, concatenated in the map's iteration
                            // order.
                            content += StringDecoder.decode(81682) + entry.getKey() + StringDecoder.decode(17852) + entry.getValue().toString() + StringDecoder.decode(447);
                        }
                        // The concatenated entries are wrapped between the array-style opener and
                        // closer, the same opener printLogLevel checks for.
                        networkParams = new StringBuilder(StringDecoder.decode(822)).append(content).append(StringDecoder.decode(824)).toString();
                    }
                }
                pair.put(StringDecoder.decode(13728), networkParams);
            }
            // The framing in printLogLevel is skipped: the tag is built here with the same
            // loggable suffix, and the compact JSON goes straight to Log.i.
            StringBuilder sb = new StringBuilder(StringDecoder.decode(16492));
            String tagSuffix = SdkCore.getInstance().isLoggable() ? StringDecoder.decode(81681) : "";
            sb = sb.append(tagSuffix);
            Log.i(sb.toString(), pair.toString());
        } catch (Throwable ignored) {
        }
    }

    /** 按 forceError 选择 error 或 info 级别输出 */
    public static void logWithFlag(String tag, String msg, boolean forceError) {
        // No debug-flag check happens here; callers must check it first, or the line is logged
        // regardless.
        boolean debug = forceError;
        if (debug) {
            printLogLevel(tag, msg, LEVEL_ERROR);
        } else {
            printLogLevel(tag, msg, LEVEL_INFO);
        }
    }

    /** 调试开关开启时输出 debug 日志 */
    public static void logVerbose(String tag, String msg) {
        // Unlike the other methods, this writes at debug level with the caller's tag unchanged.
        if (!ATSDK.isNetworkLogDebug()) return;
        Log.d(tag, msg);
    }

    /** 事件详情（不附带网络参数） */
    public static void logEventSimple(String processType, String placementId, String label, String itemId, String detail) {
        logEventDetails(processType, placementId, label, itemId, detail, false);
    }

}
