/*
 * Holds the state of one ad unit's request, from load and bidding through show and close, and
 * turns it into a JSON report object for a given event code through buildPayload. buildPayload
 * starts from the parent AdDetails payload and adds keys that every code shares. A switch on the
 * code then picks the event's own fields, with several codes falling through into shared blocks.
 * Last, a fixed series of private put helpers adds keys only under their own conditions. The many
 * setters and getters are plain field access, and a value appears in a report only if it was set
 * before buildPayload runs; copy gives a shallow clone that shares every referenced object with
 * its source.
 */
package com.brilano.sdk.core.common.config2;

import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATCustomContentResult;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.ReportStats;
import com.brilano.sdk.core.common.util.HexEncoder;
import com.brilano.sdk.core.mg.api.MgAdInfo;
import com.brilano.sdk.core.mg.api.MgComparedResult;
import com.brilano.sdk.core.mg.api.MgPreLoadAdRequest;
import com.brilano.sdk.core.mg.api.MgPreLoadCallbackRegister;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import support.text.ConcatHelper;

public class AdRequestPayload extends AdDetails implements Cloneable {

    /**
     * Event codes passed to buildPayload and its helpers. The switch there also handles bare codes
     * 9 to 26, which have no constant here. A code with no case gets only the shared keys and
     * whatever the helpers add.
     */
    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_6 = 6;

    public static final int CODE_7 = 7;

    public static final int CODE_8 = 8;

    public static final int MODE_0 = 0;

    public static final int MODE_1 = 1;

    public static final int MODE_2 = 2;

    public static final int SOURCE_0 = 0;

    public static final int SOURCE_1 = 1;

    public static final int SOURCE_2 = 2;

    public static final int LEVEL_0 = 0;

    public static final int LEVEL_1 = 1;

    public static final int LEVEL_2 = 2;

    /**
     * Load and show counters. buildPayload writes loadTimes, showTimes, showSeq and showTotal for
     * code 6, for every code that falls into it (4, 22, 23, 24, 25), and for codes 13 and 16.
     */
    protected int loadTimes;
    private String adId;
    private double originPrice;
    /**
     * Four integers that putDebugParams copies unchanged into the payload, and only for the codes
     * its switch lets through. Each has a setter and no getter.
     */
    private int debugFirst;
    private int debugSecond;
    private int debugThird;
    private int debugFourth;
    protected int showTimes;
    protected double bidPrice;
    /**
     * Reward types from setRewardTypes. For codes 4, 6, 8 and 25, putRewardParams writes the
     * list's toString form, such as [1, 2], but only when the list is non-null and non-empty.
     */
    List<Integer> rewardTypes;
    boolean bidding;
    int loadStatus;
    /**
     * JSON array text read by codes 13 and 16 and parsed with new JSONArray at build time. An
     * empty or null value writes a decoded fallback string instead. Text that does not parse
     * throws inside buildPayload's try, which ends that case early.
     */
    String noticeJson;
    /**
     * Bid timings for code 11. bidRequestTime, bidEndTime and bidCost are written as set.
     * bidStartTime and bidResponseTime fill the paired start and response keys according to
     * delayMode.
     */
    long bidRequestTime;
    long bidStartTime;
    long bidEndTime;
    long bidResponseTime;
    long bidCost;
    /**
     * Same handling as noticeJson, but read by codes 11 and 15 instead.
     */
    String allNoticeJson;
    private int adFormat;
    private String unitName;
    private String unitTag;
    private int unitFlag;
    private int unitLevel;
    private String unitLabel;
    private int unitGroup;
    private int retryCount;
    private int refreshCount;
    private boolean autoRefresh;
    private long requestStartTime;
    private long loadStartTime;
    private long loadEndTime;
    /**
     * Bid timings reported only by code 10, together with the request and response counts.
     * bidWaitTime is the only one left out when it is not positive.
     */
    private long bidTimeout;
    private long bidWaitTime;
    private long bidStartTimestamp;
    private long bidEndTimestamp;
    private long bidSendTime;
    private long bidReceiveTime;
    private long bidParseTime;
    private long bidTotalTime;
    /**
     * Cache start and expiry times, written as set by code 12 only.
     */
    private long cacheTime;
    protected int adType;
    private long cacheExpireTime;
    private int bidResult;
    private int cacheStatus;
    private long initTime;
    private long delayStartTime;
    private String unitId;
    /**
     * Hex form of customData, stored by setCustomData and read by putRewardParams. An empty
     * argument to setCustomData leaves the previous encoding in place while customData itself is
     * overwritten.
     */
    private String encodedCustomData;
    public String scenarioId;
    private String sceneName;
    private int sceneType;
    private String extraInfo;
    private String extraTag;
    private double minPrice;
    private String currency;
    private double reservePrice;
    private double maxPrice;
    private String bidId;
    private double floorPrice;
    private String dealId;
    private int bidIdType;
    private String bidIdSource;
    private String bidToken;
    private String traceId;
    private String sessionId;
    /**
     * failedFlag is reported in the code-4 block. markFailed raises it only while successFlag,
     * which markSuccess sets, is not 1, so after markSuccess has run, markFailed leaves failedFlag
     * as it was.
     */
    private int failedFlag;
    private int successFlag;
    private String errorMessage;
    private long errorTime;
    private int errorType;
    public int clickCount;
    private int showMode;
    private int closeType;
    private int renderType;
    private int offerMode;
    private long startLoadTime;
    public String placementName;
    private int requestCount;
    private int responseCount;
    private int requestLimit;
    private String errorDetail;
    public String requestKey;
    private int showIndex;
    /**
     * Reward info objects. rewardInfo is written through toJson by codes 24 and 25. copy() gives
     * the clone the same references for both this object and the map.
     */
    private NetworkInfo rewardInfo;
    private Map<String, NetworkInfo> rewardInfoMap;
    private Map<String, Object> extraMap;
    private Map<String, Object> nativeInfo;
    private AdExtras adExtras;
    public String showPlacementId;
    private Map<String, Object> localExtra;
    /**
     * Together with realPrice and predictPrice, this chooses the return code putPriceParams
     * writes. A positive realPrice takes precedence over all three.
     */
    private boolean priceMatched;
    private double realPrice;
    private double predictPrice;
    private int showCountLimit;
    private int adPosition;
    /**
     * Written as is by most per-code blocks. isAdStateActive treats only the value 1 as active.
     */
    int adState;
    private int sourceIndex;
    private double priceRatio;
    private int retryIndex;
    protected double price;
    private int waterfallIndex;
    private String layerPosition;
    private long loadTimestamp;
    private long showTimestamp;
    private boolean preload;
    protected double ecpm;
    private int networkType;
    private double priceCalcEnd;
    private double priceCalcStart;
    String customData;
    private Map<String, String> extraParams;
    private String bidFloorSource;
    private String winSource;
    /**
     * Reported by codes 13 and 16 and by the code-6 body and the codes that fall into it.
     * markShown sets it to 1, and because it is public it can also be written directly.
     */
    public int showFlag;
    private String bidFloorTag;
    private String showScene;
    private int displayMode;
    private double displayRatio;
    private int slotType;
    private int slotCount;
    int loadMode;
    private int fillCount;
    private int filledCount;
    private String loadResult;
    private int preloadCount;
    int loadSource;
    private int resumeFlag;
    private SettingsConfig settingsConfig;
    private ResultSummary resultSummary;
    private CompareRecord compareRecord;
    private NetworkInfo trackingExtra;
    private int priceMode;
    public String showId;
    private ATCustomContentResult customContentResult;
    private int showErrorCode;
    private double showPrice;
    private long lastShowTime;
    protected int showSeq;
    private String adDescription;
    private int subType;
    private ATAdRequest adRequest;
    protected int showTotal;
    private int showSource;
    private long bidDelayStartTime;
    private String bidPriceText;
    /**
     * -1 means unset for these three. buildPayload leaves hostFlag and hostType out at -1, but
     * writes requestSide on each pass through its shared block, -1 included.
     */
    private int hostFlag = -1;
    private int hostType = -1;
    private int requestSide = -1;
    public String extraLabel = "";
    public int adCount = 0;
    public int loadedCount = 0;
    public int failCount = 0;
    /**
     * Starts as a decoded constant. Only setDisplayTag and getDisplayTag touch it.
     */
    private String displayTag = StringDecoder.decode(31850);
    /**
     * -1 means no override: the firm-id key in buildPayload and resolveNetworkFirmId then parse
     * the inherited networkFirmId instead. Any other value, 0 included, is used as is, and 0 also
     * turns on the source-index key in putExtraParams.
     */
    private int networkFirmIdOverride = -1;
    /**
     * Defaults for the two close keys, which only code 6 reports.
     */
    private int closeReason = 1;
    private int closeStage = 13;
    /**
     * Each is reported as 2 when it equals 2 and as 1 for any other value. enableCloseMode sets
     * closeModeFlag to 2, and closeModeFlag is reported only for code 6.
     */
    private int showModeFlag = 1;
    private int closeModeFlag = 1;
    /**
     * Defaults to 1. enableDelayMode sets it to 2, which changes which start times fill the paired
     * timing keys for codes 2 and 11.
     */
    private int delayMode = 1;
    /**
     * Reported by code 2 and by the code-6 body, each time only when positive.
     */
    private int retryTimes = 0;
    private int reloadCount = 0;
    private int reshowCount = 0;
    /**
     * Reported in the code-4 block only when positive.
     */
    private int bidRound = 0;
    /**
     * -1.0 marks these prices as unset. The code-22 and code-23 blocks write them only when they
     * differ from -1.0.
     */
    private double bidFloorPrice = -1.0;
    private double winPrice = -1.0;
    /**
     * -1 marks the floor level as unset, and the code-23 block then leaves it out.
     */
    private int bidFloorLevel = -1;
    /**
     * -2 is the unset marker. The code-6 body writes cacheRank only when it is -1 or above, so -1
     * itself is reported.
     */
    private int cacheRank = -2;
    private int sortOrder = 2;
    private int cacheIndex = 0;
    /**
     * Written by codes 4, 6, 13 and 16 even at its -1 default.
     */
    private int cachePosition = -1;
    private int pendingCount = 0;
    private int pendingLimit = 0;
    /**
     * Empty by default, so putNameParams skips it until setAdTitle supplies a non-empty title.
     */
    private String adTitle = "";
    /**
     * forceClose is the request, and forceClosed records that a code-6 payload has acted on it.
     * putFlagParams sets forceClosed while forceClose is true. The code-6 block reports its marker
     * only once forceClosed is set and forceClose has since been cleared.
     */
    private boolean forceClose = false;
    private boolean forceClosed = false;
    /**
     * -1 keeps the bid layer out of the payload.
     */
    private int bidLayer = -1;

    /**
     * Only a closed set of codes gets the debug values. A null object or any other code returns at
     * once, and a failed put is swallowed, so the payload keeps whatever was already written.
     */
    private void putDebugParams(int code, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Works as an allow-list: matching cases break out to the puts below, and the default
        // returns. Code 24 passes, while codes 3, 5 and 7 do not.
        switch (code) {
            case CODE_1:
            case CODE_2:
            case CODE_4:
            case CODE_6:
            case 24:
            case CODE_8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                break;
            default:
                return;
        }
        try {
            jsonObject.put(StringDecoder.decode(6358), debugFirst);
            jsonObject.put(StringDecoder.decode(6359), debugSecond);
            jsonObject.put(StringDecoder.decode(6360), debugThird);
            jsonObject.put(StringDecoder.decode(31851), debugFourth);
        } catch (Throwable e) {
        }
    }

    /**
     * Adds the pre-load request's details; with no adRequest, or no pre-load info on it, nothing
     * is written. String values go in only when non-empty, while the cp ecpm pair and the three
     * ids are written whenever the info exists. A throw stops the rest of the puts without undoing
     * the keys already written.
     */
    private void putPreloadParams(JSONObject jsonObject, int code) {
        MgPreLoadAdRequest preLoadInfo;
        if (adRequest != null) {
            preLoadInfo = adRequest.getPreLoadInfo();
        } else {
            preLoadInfo = null;
        }
        if (preLoadInfo == null) {
            return;
        }
        try {
            String placementId = preLoadInfo.getPlacementId();
            String psId = preLoadInfo.getPsId();
            String requestId = preLoadInfo.getRequestId();
            JSONObject mpc = preLoadInfo.getMpc();
            int segId = preLoadInfo.getSegId();
            int abId = preLoadInfo.getAbId();
            int abItemId = preLoadInfo.getAbItemId();
            if (!TextUtils.isEmpty(placementId)) {
                jsonObject.put(StringDecoder.decode(31852), placementId);
            }
            if (!TextUtils.isEmpty(psId)) {
                jsonObject.put(StringDecoder.decode(31853), psId);
            }
            if (!TextUtils.isEmpty(requestId)) {
                jsonObject.put(StringDecoder.decode(31854), requestId);
            }
            jsonObject.put(StringDecoder.decode(31855), preLoadInfo.getCpEcpmSwitch());
            jsonObject.put(StringDecoder.decode(31856), preLoadInfo.getCpEcpmTimeout());
            // Example: for code 1 the USD ecpm is read whenever the info exists. For code 6 it is
            // read only if the compared result reports isCompared.
            if (shouldReportUsdEcpm(code, preLoadInfo)) {
                MgPreLoadCallbackRegister preLoadCallbackRegister = preLoadInfo.getPreLoadCallbackRegister();
                MgAdInfo mgAdInfo = null;
                if (preLoadCallbackRegister != null) {
                    mgAdInfo = preLoadCallbackRegister.getMgAdInfo();
                }
                // Falls back to 0.0 when the callback register or its ad info is missing, and the
                // positivity check below then drops it.
                double usdEcpm;
                if (mgAdInfo != null) {
                    usdEcpm = mgAdInfo.getUSDEcpm();
                } else {
                    usdEcpm = 0.0;
                }
                if (usdEcpm > 0.0) {
                    jsonObject.put(StringDecoder.decode(31857), String.valueOf(usdEcpm));
                }
            }
            // mpc is attached as a nested JSON object only when the pre-load info has one.
            if (mpc != null) {
                jsonObject.put(StringDecoder.decode(31858), mpc);
            }
            // The segment and test ids go in even when zero.
            jsonObject.put(StringDecoder.decode(31859), segId);
            jsonObject.put(StringDecoder.decode(31860), abId);
            jsonObject.put(StringDecoder.decode(31861), abItemId);
        } catch (Throwable e) {
        }
    }

    /**
     * Codes 4, 6 and 13 report the USD ecpm only once the comparison has been made.
     */
    private static boolean shouldReportUsdEcpm(int code, MgPreLoadAdRequest request) {
        MgComparedResult mgComparedResult = request.getMgComparedResult();
        boolean compared = mgComparedResult != null ? mgComparedResult.isCompared() : false;
        // && binds tighter than ||, so this reads as (code is none of 4, 6, 13) or compared. Code
        // 2 always passes; code 13 with a null compared result gives false.
        return code != CODE_4 && code != CODE_6 && code != 13 || compared;
    }

    /**
     * showId is a public field. buildPayload reports it next to the extras fields, and under its
     * own key for codes 4, 6, 8, 9, 13 and 16 when non-empty.
     */
    public final void setShowId(String value) {
        showId = value;
    }

    private void setRequestKey(String value) {
        requestKey = value;
    }

    private void setPlacementName(String value) {
        placementName = value;
    }

    /**
     * Adds traceId for codes 1, 2, 4, 6, 13 and 24. A null traceId removes the key instead,
     * because JSONObject.put drops a name mapped to null.
     */
    private void putTypeParams(int code, JSONObject payload) throws JSONException {
        if (code == CODE_1 || code == CODE_2 || code == CODE_4 || code == CODE_6 || code == 13 || code == 24) {
            payload.put(StringDecoder.decode(13728), traceId);
        }
    }

    /**
     * Has a side effect: a code-6 build with forceClose set records forceClosed on this object and
     * writes 28 under a decoded key. Because buildPayload runs this after its switch, the
     * forceClosed check inside the switch only sees the flag on a later build.
     */
    private void putFlagParams(JSONObject jsonObject, int code) {
        try {
            if (jsonObject != null) {
                if (code == CODE_6 && forceClose) {
                    forceClosed = true;
                    jsonObject.put(StringDecoder.decode(185), 28);
                }
            }
        } catch (Throwable e) {
        }
    }

    private void setShowPlacementId(String value) {
        showPlacementId = value;
    }

    /**
     * Codes 1, 2 and 13 get only the encoded custom data. Codes 4, 6, 8 and 25 also get the reward
     * list first. Any other code returns without writing.
     */
    private void putRewardParams(int code, JSONObject jsonObject) throws JSONException {
        switch (code) {
            case CODE_1:
            case CODE_2:
            case 13:
                break;
            case CODE_4:
            case CODE_6:
            case CODE_8:
            case 25:
                if (rewardTypes != null && !rewardTypes.isEmpty()) {
                    String reward = rewardTypes.toString();
                    jsonObject.put(StringDecoder.decode(31862), reward);
                }
                break;
            default:
                return;
        }
        // Reached by both groups of codes, and skipped while setCustomData has never stored a
        // non-empty value.
        if (!TextUtils.isEmpty(encodedCustomData)) {
            jsonObject.put(StringDecoder.decode(31863), encodedCustomData);
        }
    }

    /**
     * Writes the price as a string plus a return code. A positive realPrice wins: realPrice 0.8
     * gives "0.8" and code 3. Otherwise price is written and the code is 1 unless priceMode is 1.
     * In that mode predictPrice -1.0 gives 5, predictPrice 0.0 gives 4, and a matched price gives
     * 2. With priceMode 1, predictPrice 0.5 and priceMatched false, the code stays 1.
     */
    private void putPriceParams(JSONObject jsonObject) throws JSONException {
        if (realPrice > 0) {
            jsonObject.put(StringDecoder.decode(31865), String.valueOf(realPrice));
            jsonObject.put(StringDecoder.decode(31864), 3);
        } else {
            jsonObject.put(StringDecoder.decode(31865), String.valueOf(price));
            int returnCode = 1;
            if (priceMode == 1) {
                // These are exact double comparisons, so only the literal values -1.0 and 0.0
                // match; -0.99 falls through to the matched check.
                if (predictPrice == -1.0d) {
                    returnCode = 5;
                } else if (predictPrice == 0.0d) {
                    returnCode = 4;
                } else if (priceMatched) {
                    returnCode = 2;
                }
            }
            jsonObject.put(StringDecoder.decode(31864), returnCode);
        }
    }

    /**
     * Adds network-specific keys only when networkFirmId equals one decoded id and the code is 1,
     * 2, 4, 6, 11 or 13. sourceIndex goes in when the override is 0 or the code is 11, two
     * native-info entries are parsed as integers, and code 6 adds adPosition when positive. Any
     * exception ends the method quietly.
     */
    private void putExtraParams(JSONObject jsonObject, int code) {
        try {
            // TextUtils.equals also accepts a null networkFirmId, which simply fails the match.
            if (TextUtils.equals(networkFirmId, StringDecoder.decode(1843)) && (code == CODE_1 || code == CODE_2
                    || code == CODE_4 || code == 13 || code == 11 || code == CODE_6)) {
                if (networkFirmIdOverride == 0 || code == 11) {
                    jsonObject.put(StringDecoder.decode(31866), sourceIndex);
                }

                if (nativeInfo != null) {
                    // Both values are read by decoded keys and converted through toString, so an
                    // Integer 3 and the string "3" both give 3.
                    Object firstValue = nativeInfo.get(StringDecoder.decode(16810));
                    Object secondValue = nativeInfo.get(StringDecoder.decode(16811));
                    if (firstValue != null) {
                        try {
                            // A value that is not an integer, such as "3.5", throws
                            // NumberFormatException. The inner catch absorbs it, so the second
                            // value is still tried.
                            jsonObject.put(StringDecoder.decode(31867), Integer.parseInt(firstValue.toString()));
                        } catch (Exception e) {
                        }
                    }

                    if (secondValue != null) {
                        try {
                            jsonObject.put(StringDecoder.decode(31868), Integer.parseInt(secondValue.toString()));
                        } catch (Exception e) {
                        }
                    }
                }

                if (code == CODE_6) {
                    if (adPosition > 0) {
                        jsonObject.put(StringDecoder.decode(31869), adPosition);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Serialises the whole local-extras map into one JSON string, but only when the map has
     * entries and either adType is 2 or priceMode is 1. A failed conversion is swallowed and
     * nothing is written.
     */
    private void putLocalExtras(JSONObject jsonObject) {
        if (localExtra != null && localExtra.size() > 0 && (adType == 2 || priceMode == 1)) {
            try {
                jsonObject.put(StringDecoder.decode(31870), new JSONObject(localExtra).toString());
            } catch (Throwable e) {

            }
        }
    }

    /**
     * For one decoded network id and codes 1, 4 and 6, reports slot type and slot count, each only
     * when positive.
     */
    private void putAppParams(JSONObject jsonObject, int code) {
        try {
            if (TextUtils.equals(networkFirmId, StringDecoder.decode(1183)) && (code == CODE_1 || code == CODE_4 || code == CODE_6)) {
                if (slotType > 0) {
                    jsonObject.put(StringDecoder.decode(13776), slotType);
                }
                if (slotCount > 0) {
                    jsonObject.put(StringDecoder.decode(5739), slotCount);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Copies the local-extras content under the same decoded key that getLocalExtraContent reads
     * it from. An empty or absent value writes nothing.
     */
    private void putContentParams(JSONObject jsonObject) {
        try {
            String content = getLocalExtraContent();
            if (!TextUtils.isEmpty(content)) {
                jsonObject.put(StringDecoder.decode(31871), content);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Copies the string entries of the native info map into a nested object.
     */
    private void putCustomParams(JSONObject jsonObject, int code) {
        if (code == CODE_1 || code == CODE_6) {
            try {
                // Runs only for codes 1 and 6, and buildPayload calls it only when adType is 8.
                // Only the four named entries are looked at, and values that are not strings, null
                // included, are skipped.
                if (nativeInfo != null && !nativeInfo.isEmpty()) {
                    JSONObject nativeJson = new JSONObject();

                    Object first = nativeInfo.get(StringDecoder.decode(31874));
                    if (first instanceof String) {
                        nativeJson.put(StringDecoder.decode(31874), first);
                    }

                    Object second = nativeInfo.get(StringDecoder.decode(6315));
                    if (second instanceof String) {
                        nativeJson.put(StringDecoder.decode(6315), second);
                    }

                    Object third = nativeInfo.get(StringDecoder.decode(31873));
                    if (third instanceof String) {
                        nativeJson.put(StringDecoder.decode(31873), third);
                    }

                    Object fourth = nativeInfo.get(StringDecoder.decode(31872));
                    if (fourth instanceof String) {
                        nativeJson.put(StringDecoder.decode(31872), fourth);
                    }

                    // If none of the four strings was present the object is not attached, so the
                    // key is absent rather than empty.
                    if (nativeJson.length() > 0) {
                        jsonObject.put(StringDecoder.decode(31875), nativeJson);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    private void setAutoRefresh(boolean value) {
        autoRefresh = value;
    }

    /**
     * Both values are written as strings, so unset fields appear as "0.0" rather than being left
     * out.
     */
    private void putPriceTimestamps(JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(31876), String.valueOf(priceCalcStart));
            jsonObject.put(StringDecoder.decode(31877), String.valueOf(priceCalcEnd));
        } catch (Throwable e) {

        }
    }

    /**
     * Timing figures from ReportStats. Code 4 adds this unit's elapsed time and a total, unless
     * networkFirmId equals one decoded id. Code 6 with adType 66 adds the pending elapsed time.
     * Any other code writes nothing, and only positive values are ever written.
     */
    private void putUsageParams(JSONObject jsonObject, int code) {
        ReportStats report = ReportStats.getInstance();
        if (code != CODE_4) {
            try {
                if (code == CODE_6 && adType == 66) {
                    long duration = ReportStats.getPendingElapsed(this);
                    if (duration > 0) {
                        jsonObject.put(StringDecoder.decode(31878), duration);
                    }
                }
            } catch (Throwable e) {

            }
        } else {
            try {
                // equals is called on the decoded constant, so a null networkFirmId counts as a
                // different firm and the times are written.
                if (!StringDecoder.decode(1183).equals(networkFirmId)) {
                    long usage = report.getElapsedFor(this);
                    if (usage > 0) {
                        jsonObject.put(StringDecoder.decode(31879), usage);
                    }
                    long total = report.getTotalElapsed();
                    if (total > 0) {
                        jsonObject.put(StringDecoder.decode(31880), total);
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Title and description are each written only when non-empty. Title starts as the empty string
     * and description as null, so neither appears until set.
     */
    private void putNameParams(JSONObject jsonObject) {
        try {
            if (!TextUtils.isEmpty(adTitle)) {
                jsonObject.put(StringDecoder.decode(24385), adTitle);
            }
            if (!TextUtils.isEmpty(adDescription)) {
                jsonObject.put(StringDecoder.decode(24386), adDescription);
            }
        } catch (Throwable e) {

        }

    }

    private void setAdCount(int value) {
        adCount = value;
    }

    private void setLoadedCount(int value) {
        loadedCount = value;
    }

    private void setFailCount(int value) {
        failCount = value;
    }

    private void setClickCount(int value) {
        clickCount = value;
    }

    /**
     * Returns the parent's payload for the code without any of the keys that this class's
     * buildPayload adds.
     */
    private JSONObject buildBasePayload(int code) {
        return super.buildPayload(code);
    }

    private int getRetryIndex() {
        return retryIndex;
    }

    private double getRealPrice() {
        return realPrice;
    }

    private boolean isPriceMatched() {
        return priceMatched;
    }

    public final double getBidPrice() {
        return bidPrice;
    }

    private int getCloseType() {
        return closeType;
    }

    private int getShowMode() {
        return showMode;
    }

    public final String getShowId() {
        return showId;
    }

    private int getShowFlag() {
        return showFlag;
    }

    private void markShown() {
        showFlag = 1;
    }

    public final double getEcpm() {
        return ecpm;
    }

    public final String getRequestKey() {
        return requestKey;
    }

    private String getPlacementName() {
        return placementName;
    }

    /**
     * True for render type 9, the same case that getRenderTypeCode reports as 1.
     */
    private boolean isTemplateRender() {
        return renderType == 9;
    }

    private String getUnitName() {
        return unitName;
    }

    private int getAdCount() {
        return adCount;
    }

    private int getLoadedCount() {
        return loadedCount;
    }

    private int getClickCount() {
        return clickCount;
    }

    private boolean isBidding() {
        return bidding;
    }

    private int getLoadStatus() {
        return loadStatus;
    }

    private String getNoticeJson() {
        return noticeJson;
    }

    private int getRetryTimes() {
        return retryTimes;
    }

    public final long getBidCost() {
        return bidCost;
    }

    private long getBidRequestTime() {
        return bidRequestTime;
    }

    private long getBidStartTime() {
        return bidStartTime;
    }

    private long getBidEndTime() {
        return bidEndTime;
    }

    private long getBidResponseTime() {
        return bidResponseTime;
    }

    private String getAllNoticeJson() {
        return allNoticeJson;
    }

    private int getAdPosition() {
        return adPosition;
    }

    private int getCloseModeFlag() {
        return closeModeFlag;
    }

    private int getSourceIndex() {
        return sourceIndex;
    }

    private int getBidRound() {
        return bidRound;
    }

    private int getShowSource() {
        return showSource;
    }

    private int getFillCount() {
        return fillCount;
    }

    private int getFilledCount() {
        return filledCount;
    }

    private int getSortOrder() {
        return sortOrder;
    }

    private int getCachePosition() {
        return cachePosition;
    }

    private int getSubType() {
        return subType;
    }

    public final ATAdRequest getAdRequest() {
        return adRequest;
    }

    /**
     * Pass -1.0 to keep the floor price out of codes 22 to 25, which reach the floor block through
     * fall-through.
     */
    public final void setBidFloorPrice(double value) {
        bidFloorPrice = value;
    }

    public final void setBidResult(int value) {
        bidResult = value;
    }

    /**
     * Builds layer, then a decoded separator, then index as one string; for layer 2 and index 5 it
     * is 2 and 5 joined by that separator. The code-4 block reports it when non-empty.
     */
    public final void setLayerPosition(int layer, int index) {
        layerPosition = ConcatHelper.join(layer, StringDecoder.decode(638), index);
    }

    public final void setInitTime(long value) {
        initTime = value;
    }

    /**
     * Supplies buildPayload's channel source and putPreloadParams' pre-load info. With null, the
     * channel key falls back to the SDK debug level and no pre-load keys are added.
     */
    public final void setAdRequest(ATAdRequest value) {
        adRequest = value;
    }

    public final void setCustomContentResult(ATCustomContentResult value) {
        customContentResult = value;
    }

    /**
     * Reported through toJson by codes 24 and 25 when non-null.
     */
    public final void setRewardInfo(NetworkInfo value) {
        rewardInfo = value;
    }

    public final void setAdExtras(AdExtras value) {
        adExtras = value;
    }

    public final void setTrackingExtra(NetworkInfo value) {
        trackingExtra = value;
    }

    /**
     * Read only by code 26, which copies four of its fields.
     */
    public final void setResultSummary(ResultSummary value) {
        resultSummary = value;
    }

    /**
     * A null offer leaves every field unchanged.
     */
    public final void copyFrom(AdOffer offer) {
        if (null != offer) {
            // The offer's values overwrite unitId, price, ecpm and offerMode even when they are
            // zero or null. All other fields keep their values.
            unitId = offer.getUnitId();
            price = offer.getOfferPrice();
            ecpm = offer.getEcpm();
            offerMode = offer.getOfferMode();
        }
    }

    public final void setSettingsConfig(SettingsConfig value) {
        settingsConfig = value;
    }

    /**
     * Reported through toJson by code 24 only.
     */
    public final void setCompareRecord(CompareRecord value) {
        compareRecord = value;
    }

    public final void setBidFloorSource(String value) {
        bidFloorSource = value;
    }

    /**
     * Stored by reference. putRewardParams reads it at build time, so later changes to the list
     * show up in later payloads.
     */
    public final void setRewardTypes(List<Integer> value) {
        rewardTypes = value;
    }

    /**
     * The map is stored, not copied, and copy() shares the same map with the clone. Its content
     * entry feeds putContentParams, and the whole map feeds putLocalExtras.
     */
    public final void setLocalExtra(Map<String, Object> value) {
        localExtra = value;
    }

    public final void setPriceMatched(boolean value) {
        priceMatched = value;
    }

    public final void setRequestLimit(int value) {
        requestLimit = value;
    }

    /**
     * Only adState 1 counts as active. Any other value, including the default 0, returns false.
     */
    public final boolean isAdStateActive() {
        return adState == 1;
    }

    public final double getPrice() {
        return price;
    }

    /**
     * Code 10 always reports it. Code 12 reports it only for 5, 9, 10, 11 or 13, and codes 13 and
     * 16 only for 12.
     */
    public final void setLoadStatus(int value) {
        loadStatus = value;
    }

    public final String getUnitId() {
        return unitId;
    }

    public final void setRetryTimes(int value) {
        retryTimes = value;
    }

    /**
     * Render type 8 maps to 2, render type 9 maps to 1, anything else to 0.
     */
    public final int getRenderTypeCode() {
        if (renderType != 8) {
            if (renderType != 9) {
                return 0;
            }
            return 1;
        }
        return 2;
    }

    public final void setBidLayer(int value) {
        bidLayer = value;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    @Override
    public final JSONObject buildPayload(int code) {
        JSONObject jsonObject = super.buildPayload(code);

        try {
            // requestKey and placementName are public fields. org.json removes a key put with
            // null, so an unset value leaves no key rather than a JSON null.
            jsonObject.put(StringDecoder.decode(6251), requestKey);
            jsonObject.put(StringDecoder.decode(31881), placementName);

            if (hostFlag != -1) {
                jsonObject.put(StringDecoder.decode(6729), hostFlag);
            }

            if (hostType != -1) {
                jsonObject.put(StringDecoder.decode(31882), hostType);
            }

            // Written even at -1, unlike the two host fields above.
            jsonObject.put(StringDecoder.decode(31883), requestSide);

            if (!TextUtils.isEmpty(sessionId)) {
                jsonObject.put(StringDecoder.decode(16733), sessionId);
            }

            // For four decoded network ids, writes an integer firm id: the override when it is not
            // -1, otherwise networkFirmId parsed as an int. A parse failure is caught right here,
            // so only this key is skipped. Example: override -1 with a numeric firm id string
            // gives that number; override 7 gives 7 whatever the string.
            if (StringDecoder.decode(704).equals(networkFirmId)
                    || StringDecoder.decode(1843).equals(networkFirmId)
                    || StringDecoder.decode(5286).equals(networkFirmId)
                    || StringDecoder.decode(21).equals(networkFirmId)) {
                try {
                    int firmId = networkFirmIdOverride;
                    if (networkFirmIdOverride == -1) {
                        firmId = Integer.parseInt(networkFirmId);
                    }
                    jsonObject.put(StringDecoder.decode(4750), firmId);
                } catch (Exception e) {

                }
            }

            // These two helpers declare JSONException and run inside the outer try, so a failure
            // in either skips the rest of the shared keys and the whole switch.
            putTypeParams(code, jsonObject);

            putRewardParams(code, jsonObject);

            // The extras' id, name and rule go in as a group with showId, only when extras are
            // set.
            if (adExtras != null) {
                jsonObject.put(StringDecoder.decode(31884), adExtras.getId());
                jsonObject.put(StringDecoder.decode(31885), showId);
                jsonObject.put(StringDecoder.decode(31886), adExtras.getName());
                jsonObject.put(StringDecoder.decode(31887), adExtras.getRule());
            }

            if (offerMode > 0) {
                jsonObject.put(StringDecoder.decode(31888), offerMode);
            }

            // preload is written as 1 only when true; false leaves no key. preloadCount and
            // resumeFlag below likewise appear only when positive.
            if (preload) {
                jsonObject.put(StringDecoder.decode(31889), 1);
            }
            if (preloadCount > 0) {
                jsonObject.put(StringDecoder.decode(31890), preloadCount);
            }
            if (resumeFlag > 0) {
                jsonObject.put(StringDecoder.decode(31891), resumeFlag);
            }

            // scenarioId is a public field written for every code here. Codes 8 and 9 write it
            // again with the same value.
            jsonObject.put(StringDecoder.decode(31892), scenarioId);
            // The same key holds the request's channel source when an ATAdRequest is set, and the
            // SDK's debug level otherwise.
            if (adRequest != null) {
                jsonObject.put(StringDecoder.decode(6258), adRequest.getChannelSource());
            } else {
                jsonObject.put(StringDecoder.decode(6258), SdkCore.getInstance().getDebugLevel());
            }
            if (bidLayer != -1) {
                jsonObject.put(StringDecoder.decode(31893), bidLayer);
            }
            if (!TextUtils.isEmpty(bidPriceText)) {
                jsonObject.put(StringDecoder.decode(31894), bidPriceText);
            }

            // Several codes share trailing blocks and fall through into them.
            switch (code) {
                // Load-start snapshot: unit identity, counts, render code, state, price and ecpm
                // as strings, network type, and the load, last-show and init times.
                case CODE_1: {
                    jsonObject.put(StringDecoder.decode(2985), unitId);
                    jsonObject.put(StringDecoder.decode(16443), adType);
                    jsonObject.put(StringDecoder.decode(31901), adFormat);
                    jsonObject.put(StringDecoder.decode(31898), adCount);
                    jsonObject.put(StringDecoder.decode(31896), getRenderTypeCode());
                    jsonObject.put(StringDecoder.decode(31897), adState);
                    jsonObject.put(StringDecoder.decode(31865), String.valueOf(price));
                    jsonObject.put(StringDecoder.decode(31899), String.valueOf(ecpm));
                    jsonObject.put(StringDecoder.decode(31978), startLoadTime);
                    jsonObject.put(StringDecoder.decode(16809), networkType);
                    jsonObject.put(StringDecoder.decode(31971), lastShowTime);
                    jsonObject.put(StringDecoder.decode(31979), initTime);

                    putPriceTimestamps(jsonObject);
                    putNameParams(jsonObject);
                    putContentParams(jsonObject);
                    break;
                }

                // Load result: like code 1, plus loaded and failed counts, request index, load
                // start and end, the delay-dependent start times, and any bid and deal ids.
                case CODE_2: {
                    jsonObject.put(StringDecoder.decode(2985), unitId);
                    jsonObject.put(StringDecoder.decode(16443), adType);
                    jsonObject.put(StringDecoder.decode(31901), adFormat);
                    jsonObject.put(StringDecoder.decode(31898), adCount);
                    jsonObject.put(StringDecoder.decode(31896), getRenderTypeCode());
                    jsonObject.put(StringDecoder.decode(2512), loadedCount);
                    jsonObject.put(StringDecoder.decode(8772), failCount);
                    jsonObject.put(StringDecoder.decode(31897), adState);
                    jsonObject.put(StringDecoder.decode(31865), String.valueOf(price));
                    jsonObject.put(StringDecoder.decode(31899), String.valueOf(ecpm));
                    jsonObject.put(StringDecoder.decode(31973), getRequestIndex());
                    jsonObject.put(StringDecoder.decode(31941), loadStartTime);
                    jsonObject.put(StringDecoder.decode(31942), loadEndTime);

                    // Fills two start-time keys. With delayMode 2 and offerMode 2 both get
                    // delayStartTime. With delayMode 2 and another offer mode both get
                    // requestStartTime. Otherwise the first gets delayStartTime and the second
                    // requestStartTime, so delayMode 1 with starts 1000 and 1200 gives 1000 and
                    // 1200.
                    if (delayMode == 2) {
                        if (offerMode == 2) {
                            jsonObject.put(StringDecoder.decode(31976), delayStartTime);
                            jsonObject.put(StringDecoder.decode(31977), delayStartTime);
                        } else {
                            jsonObject.put(StringDecoder.decode(31976), requestStartTime);
                            jsonObject.put(StringDecoder.decode(31977), requestStartTime);
                        }
                    } else {
                        jsonObject.put(StringDecoder.decode(31976), delayStartTime);
                        jsonObject.put(StringDecoder.decode(31977), requestStartTime);
                    }

                    if (retryTimes > 0) {
                        jsonObject.put(StringDecoder.decode(31963), retryTimes);
                    }

                    jsonObject.put(StringDecoder.decode(16809), networkType);
                    // Bid id type and source are reported only alongside a non-empty bid id, and a
                    // null bidIdSource then removes its key.
                    if (!TextUtils.isEmpty(bidId)) {
                        jsonObject.put(StringDecoder.decode(24381), bidId);

                        jsonObject.put(StringDecoder.decode(31965), bidIdType);
                        jsonObject.put(StringDecoder.decode(31966), bidIdSource);
                    }
                    if (!TextUtils.isEmpty(dealId)) {
                        jsonObject.put(StringDecoder.decode(31967), dealId);
                    }

                    putNameParams(jsonObject);
                    putPriceTimestamps(jsonObject);
                    putContentParams(jsonObject);
                    break;
                }

                // Carries code 2's counts and prices without its timestamps, adding loadResult and
                // sortOrder, whose default is 2.
                case CODE_3: {
                    jsonObject.put(StringDecoder.decode(2985), unitId);
                    jsonObject.put(StringDecoder.decode(16443), adType);
                    jsonObject.put(StringDecoder.decode(31901), adFormat);
                    jsonObject.put(StringDecoder.decode(31898), adCount);
                    jsonObject.put(StringDecoder.decode(31896), getRenderTypeCode());
                    jsonObject.put(StringDecoder.decode(2512), loadedCount);
                    jsonObject.put(StringDecoder.decode(8772), failCount);
                    jsonObject.put(StringDecoder.decode(31897), adState);
                    jsonObject.put(StringDecoder.decode(31865), String.valueOf(price));
                    jsonObject.put(StringDecoder.decode(31899), String.valueOf(ecpm));
                    jsonObject.put(StringDecoder.decode(31973), getRequestIndex());
                    jsonObject.put(StringDecoder.decode(16809), networkType);
                    jsonObject.put(StringDecoder.decode(31974), loadResult);
                    jsonObject.put(StringDecoder.decode(31975), sortOrder);
                    putNameParams(jsonObject);
                    break;
                }

                // Click event: shares code 1's identity and price keys, and adds clickCount,
                // network type, price timestamps and showScene.
                case CODE_7: {
                    jsonObject.put(StringDecoder.decode(2985), unitId);
                    jsonObject.put(StringDecoder.decode(16443), adType);
                    jsonObject.put(StringDecoder.decode(31901), adFormat);
                    jsonObject.put(StringDecoder.decode(31898), adCount);
                    jsonObject.put(StringDecoder.decode(31896), getRenderTypeCode());
                    jsonObject.put(StringDecoder.decode(3537), clickCount);
                    jsonObject.put(StringDecoder.decode(31897), adState);
                    jsonObject.put(StringDecoder.decode(31865), String.valueOf(price));
                    jsonObject.put(StringDecoder.decode(31899), String.valueOf(ecpm));
                    jsonObject.put(StringDecoder.decode(16809), networkType);
                    putPriceTimestamps(jsonObject);
                    jsonObject.put(StringDecoder.decode(31895), showScene);
                    break;
                }

                // Codes 8 and 9 write the price through putPriceParams, so the price key may carry
                // realPrice with return code 3 instead of the plain price.
                case CODE_8:
                case 9: {
                    jsonObject.put(StringDecoder.decode(2985), unitId);
                    jsonObject.put(StringDecoder.decode(16443), adType);
                    jsonObject.put(StringDecoder.decode(31901), adFormat);
                    jsonObject.put(StringDecoder.decode(31898), adCount);
                    jsonObject.put(StringDecoder.decode(31896), getRenderTypeCode());
                    jsonObject.put(StringDecoder.decode(31897), adState);
                    putPriceParams(jsonObject);
                    jsonObject.put(StringDecoder.decode(31899), String.valueOf(ecpm));
                    if (!TextUtils.isEmpty(showId)) {
                        jsonObject.put(StringDecoder.decode(31920), showId);
                    }

                    putLocalExtras(jsonObject);
                    jsonObject.put(StringDecoder.decode(16809), networkType);
                    putPriceTimestamps(jsonObject);
                    jsonObject.put(StringDecoder.decode(31895), showScene);
                    jsonObject.put(StringDecoder.decode(31892), scenarioId);

                    putNameParams(jsonObject);
                    break;
                }

                // Bid summary: bidding as 1 or 0, load status, format, request and response
                // counts, and the bid timing fields.
                case 10: {
                    jsonObject.put(StringDecoder.decode(31943), bidding ? 1 : 0);
                    jsonObject.put(StringDecoder.decode(1256), loadStatus);
                    jsonObject.put(StringDecoder.decode(31901), adFormat);
                    jsonObject.put(StringDecoder.decode(31934), requestCount);
                    jsonObject.put(StringDecoder.decode(31935), responseCount);
                    jsonObject.put(StringDecoder.decode(31944), bidTimeout);
                    // A wait time of 0 or less is left out, while every other timing here is
                    // written as is.
                    if (bidWaitTime > 0L) {
                        jsonObject.put(StringDecoder.decode(31945), bidWaitTime);
                    }
                    jsonObject.put(StringDecoder.decode(31946), bidStartTimestamp);
                    jsonObject.put(StringDecoder.decode(31947), bidEndTimestamp);
                    jsonObject.put(StringDecoder.decode(31948), bidSendTime);
                    jsonObject.put(StringDecoder.decode(31949), bidReceiveTime);
                    jsonObject.put(StringDecoder.decode(31950), bidParseTime);
                    jsonObject.put(StringDecoder.decode(31951), bidTotalTime);
                    jsonObject.put(StringDecoder.decode(31952), bidResult);
                    break;
                }

                // Bid timing with notices. allNoticeJson is parsed into a JSONArray, so text that
                // is not a JSON array throws, and the outer catch skips this case's remaining
                // keys.
                case 11: {
                    jsonObject.put(StringDecoder.decode(31898), adCount);
                    jsonObject.put(StringDecoder.decode(31901), adFormat);
                    jsonObject.put(StringDecoder.decode(31936), bidRequestTime);
                    jsonObject.put(StringDecoder.decode(31916),
                            TextUtils.isEmpty(allNoticeJson) ? StringDecoder.decode(2128) : new JSONArray(allNoticeJson));
                    jsonObject.put(StringDecoder.decode(31937), bidEndTime);
                    jsonObject.put(StringDecoder.decode(31938), bidCost);
                    // With delayMode 2 the paired keys repeat bidStartTime and loadStartTime.
                    // Otherwise they carry bidDelayStartTime, bidStartTime, loadStartTime and
                    // bidResponseTime, so delayMode 1 with bid delay start 500 and bid start 600
                    // gives 500 and 600.
                    if (delayMode == 2) {
                        jsonObject.put(StringDecoder.decode(31939), bidStartTime);
                        jsonObject.put(StringDecoder.decode(31940), bidStartTime);
                        jsonObject.put(StringDecoder.decode(31941), loadStartTime);
                        jsonObject.put(StringDecoder.decode(31942), loadStartTime);
                    } else {
                        jsonObject.put(StringDecoder.decode(31940), bidDelayStartTime);
                        jsonObject.put(StringDecoder.decode(31939), bidStartTime);
                        jsonObject.put(StringDecoder.decode(31941), loadStartTime);
                        jsonObject.put(StringDecoder.decode(31942), bidResponseTime);
                    }
                    putNameParams(jsonObject);
                    break;
                }

                // Cache and load timing. The duration key is loadEndTime minus delayStartTime, so
                // end 1500 and start 1000 give 500; with delayStartTime still 0 it equals
                // loadEndTime.
                case 12: {
                    jsonObject.put(StringDecoder.decode(31928), delayStartTime);
                    jsonObject.put(StringDecoder.decode(31901), adFormat);
                    jsonObject.put(StringDecoder.decode(2985), unitId);
                    jsonObject.put(StringDecoder.decode(31865), String.valueOf(price));
                    jsonObject.put(StringDecoder.decode(31899), String.valueOf(ecpm));
                    jsonObject.put(StringDecoder.decode(31929), cacheTime);
                    jsonObject.put(StringDecoder.decode(31930), cacheExpireTime);
                    jsonObject.put(StringDecoder.decode(31931), loadEndTime - delayStartTime);
                    jsonObject.put(StringDecoder.decode(31932), loadEndTime);
                    jsonObject.put(StringDecoder.decode(31933), cacheStatus);
                    // loadStatus is reported only for the listed statuses 5, 9, 10, 11 and 13.
                    if (loadStatus == 5 || loadStatus == 13 || loadStatus == 9 || loadStatus == 10 || loadStatus == 11) {
                        jsonObject.put(StringDecoder.decode(1256), loadStatus);
                    }
                    jsonObject.put(StringDecoder.decode(31934), requestCount);
                    jsonObject.put(StringDecoder.decode(31935), responseCount);
                    break;
                }

                case 15: {
                    jsonObject.put(StringDecoder.decode(31901), adFormat);
                    jsonObject.put(StringDecoder.decode(31916),
                            TextUtils.isEmpty(allNoticeJson) ? StringDecoder.decode(2128) : new JSONArray(allNoticeJson));
                    break;
                }

                // Copies four fields of the result summary. A null summary leaves only the shared
                // keys and the helpers' output.
                case 26: {
                    if (resultSummary != null) {
                        jsonObject.put(StringDecoder.decode(31902), resultSummary.stats);
                        jsonObject.put(StringDecoder.decode(31903), resultSummary.bestMode);
                        jsonObject.put(StringDecoder.decode(31904), resultSummary.winner);
                        jsonObject.put(StringDecoder.decode(31905), resultSummary.elapsed);
                    }
                    break;
                }

                // Start of a fall-through chain 24, 25, 22, 23, 4, 6: each entry point adds its
                // own keys and every later block's. Code 24 adds the compare record, 25 the reward
                // info, 22 the win price and source, 23 the floor fields, 4 the counters and cache
                // keys, and all end in the code-6 body.
                case 24:
                    if (compareRecord != null) {
                        jsonObject.put(StringDecoder.decode(31906), compareRecord.toJson());
                    }
                    // fall through
                case 25:
                    if (rewardInfo != null) {
                        jsonObject.put(StringDecoder.decode(6434), rewardInfo.toJson());
                    }
                    // fall through
                case 22:
                    // -1.0 is the unset marker set by default, and setWinPrice(-1.0) restores it.
                    if (winPrice != -1.0) {
                        jsonObject.put(StringDecoder.decode(31907), winPrice);
                    }
                    // winSource is written only when non-null. bidFloorTag below is put even when
                    // null, so org.json simply drops its key.
                    if (winSource != null) {
                        jsonObject.put(StringDecoder.decode(31908), winSource);
                    }
                    // fall through
                case 23:
                    if (bidFloorPrice != -1.0) {
                        jsonObject.put(StringDecoder.decode(31909), bidFloorPrice);
                    }
                    if (bidFloorSource != null) {
                        jsonObject.put(StringDecoder.decode(31910), bidFloorSource);
                    }
                    if (bidFloorLevel != -1) {
                        jsonObject.put(StringDecoder.decode(31911), bidFloorLevel);
                    }
                    jsonObject.put(StringDecoder.decode(31912), bidFloorTag);
                    // fall through
                case CODE_4:
                    jsonObject.put(StringDecoder.decode(2419), showSeq);
                    jsonObject.put(StringDecoder.decode(31921), showTotal);
                    jsonObject.put(StringDecoder.decode(22715), loadTimes);
                    jsonObject.put(StringDecoder.decode(31922), showTimes);
                    jsonObject.put(StringDecoder.decode(31953), failedFlag);
                    if (!TextUtils.isEmpty(errorDetail)) {
                        jsonObject.put(StringDecoder.decode(16740), errorDetail);
                    }
                    if (!TextUtils.isEmpty(layerPosition)) {
                        jsonObject.put(StringDecoder.decode(31954), layerPosition);
                    }
                    if (bidRound > 0) {
                        jsonObject.put(StringDecoder.decode(31955), bidRound);
                    }
                    jsonObject.put(StringDecoder.decode(31956), cacheIndex);
                    jsonObject.put(StringDecoder.decode(31926), cachePosition);
                    // subType is reported only for adType 22.
                    if (adType == 22) {
                        jsonObject.put(StringDecoder.decode(31957), subType);
                    }
                    // fall through
                case CODE_6: {
                    jsonObject.put(StringDecoder.decode(2985), unitId);
                    jsonObject.put(StringDecoder.decode(16443), adType);
                    jsonObject.put(StringDecoder.decode(31901), adFormat);
                    jsonObject.put(StringDecoder.decode(31898), adCount);
                    jsonObject.put(StringDecoder.decode(31896), getRenderTypeCode());
                    jsonObject.put(StringDecoder.decode(31897), adState);
                    putPriceParams(jsonObject);
                    jsonObject.put(StringDecoder.decode(31899), String.valueOf(ecpm));
                    jsonObject.put(StringDecoder.decode(16765), String.valueOf(bidPrice));
                    jsonObject.put(StringDecoder.decode(31919), showFlag);
                    if (!TextUtils.isEmpty(showId)) {
                        jsonObject.put(StringDecoder.decode(31920), showId);
                    }
                    jsonObject.put(StringDecoder.decode(2419), showSeq);
                    jsonObject.put(StringDecoder.decode(31921), showTotal);
                    jsonObject.put(StringDecoder.decode(22715), loadTimes);
                    jsonObject.put(StringDecoder.decode(31922), showTimes);
                    if (code == CODE_6) {
                        jsonObject.put(StringDecoder.decode(31958), closeReason);
                        jsonObject.put(StringDecoder.decode(31959), closeStage);
                        // For one decoded firm id, adPosition goes in only when the override
                        // equals the integer value of another decoded id and the position is
                        // positive.
                        if (StringDecoder.decode(5286).equals(networkFirmId)
                                && networkFirmIdOverride == Integer.parseInt(StringDecoder.decode(1183))) {
                            if (adPosition > 0) {
                                jsonObject.put(StringDecoder.decode(31869), adPosition);
                            }
                        }
                        // True only after an earlier code-6 build with forceClose set, followed by
                        // setForceClose(false). This build's own putFlagParams runs after this
                        // check.
                        if (forceClosed && !forceClose) {
                            jsonObject.put(StringDecoder.decode(31960), StringDecoder.decode(21));
                        }
                    }
                    if (showIndex > 0) {
                        jsonObject.put(StringDecoder.decode(31961), showIndex);
                    }
                    if (retryIndex > 0) {
                        jsonObject.put(StringDecoder.decode(31962), retryIndex);
                    }
                    putLocalExtras(jsonObject);
                    jsonObject.put(StringDecoder.decode(16809), networkType);
                    if (retryTimes > 0) {
                        jsonObject.put(StringDecoder.decode(31963), retryTimes);
                    }
                    putPriceTimestamps(jsonObject);
                    jsonObject.put(StringDecoder.decode(31923), showSource);
                    jsonObject.put(StringDecoder.decode(31895), showScene);
                    jsonObject.put(StringDecoder.decode(31964), String.valueOf(displayMode));
                    if (!TextUtils.isEmpty(bidId)) {
                        jsonObject.put(StringDecoder.decode(24381), bidId);
                        jsonObject.put(StringDecoder.decode(31965), bidIdType);
                        jsonObject.put(StringDecoder.decode(31966), bidIdSource);
                    }
                    if (!TextUtils.isEmpty(dealId)) {
                        jsonObject.put(StringDecoder.decode(31967), dealId);
                    }
                    if (filledCount > 0) {
                        jsonObject.put(StringDecoder.decode(31968), filledCount);
                    }
                    if (fillCount > 0) {
                        jsonObject.put(StringDecoder.decode(31969), fillCount);
                    }
                    // Leaves out the -2 default but reports -1.
                    if (cacheRank >= -1) {
                        jsonObject.put(StringDecoder.decode(31970), cacheRank);
                    }
                    if (showErrorCode != 0) {
                        jsonObject.put(StringDecoder.decode(31924), showErrorCode);
                    }
                    putNameParams(jsonObject);
                    jsonObject.put(StringDecoder.decode(31971), lastShowTime);
                    jsonObject.put(StringDecoder.decode(31925), showPrice);
                    jsonObject.put(StringDecoder.decode(31956), cacheIndex);
                    jsonObject.put(StringDecoder.decode(31926), cachePosition);
                    jsonObject.put(StringDecoder.decode(31918), showPlacementId);

                    // Marks whether the show placement differs from the origin placement: 0 when
                    // both are null or equal, 1 when exactly one is null or they differ. Show "a"
                    // with origin null gives 1. The first put writes 0, which the branches then
                    // overwrite.
                    jsonObject.put(StringDecoder.decode(31900), 0);
                    if (null == showPlacementId && null == originPlacementId) {
                        jsonObject.put(StringDecoder.decode(31900), 0);
                    } else if (null != showPlacementId && null != originPlacementId) {
                        if (showPlacementId.equals(originPlacementId)) {
                            jsonObject.put(StringDecoder.decode(31900), 0);
                        } else {
                            jsonObject.put(StringDecoder.decode(31900), 1);
                        }
                    } else {
                        jsonObject.put(StringDecoder.decode(31900), 1);
                    }
                    // Only 2 is passed through; 0, 3 or any other value is reported as 1.
                    jsonObject.put(StringDecoder.decode(8778), showModeFlag == 2 ? 2 : 1);
                    if (code == CODE_6) {
                        jsonObject.put(StringDecoder.decode(31972), closeModeFlag == 2 ? 2 : 1);
                    }
                    putContentParams(jsonObject);
                    break;
                }

                // Code 16 adds closeType and then writes the full code-13 body.
                case 16:
                    jsonObject.put(StringDecoder.decode(31915), closeType);
                    // fall through
                case 13: {
                    jsonObject.put(StringDecoder.decode(2985), unitId);
                    jsonObject.put(StringDecoder.decode(16443), adType);
                    jsonObject.put(StringDecoder.decode(31901), adFormat);
                    jsonObject.put(StringDecoder.decode(31897), adState);
                    jsonObject.put(StringDecoder.decode(31865), String.valueOf(price));
                    jsonObject.put(StringDecoder.decode(31899), String.valueOf(ecpm));
                    jsonObject.put(StringDecoder.decode(16765), String.valueOf(bidPrice));
                    jsonObject.put(StringDecoder.decode(31917), TextUtils.isEmpty(noticeJson) ? StringDecoder.decode(2128) : new JSONArray(noticeJson));
                    jsonObject.put(StringDecoder.decode(31898), adCount);
                    jsonObject.put(StringDecoder.decode(31918), showPlacementId);

                    jsonObject.put(StringDecoder.decode(31900), 0);
                    if (null == showPlacementId && null == originPlacementId) {
                        jsonObject.put(StringDecoder.decode(31900), 0);
                    } else if (null != showPlacementId && null != originPlacementId) {
                        if (showPlacementId.equals(originPlacementId)) {
                            jsonObject.put(StringDecoder.decode(31900), 0);
                        } else {
                            jsonObject.put(StringDecoder.decode(31900), 1);
                        }
                    } else {
                        jsonObject.put(StringDecoder.decode(31900), 1);
                    }

                    jsonObject.put(StringDecoder.decode(31919), showFlag);

                    if (!TextUtils.isEmpty(showId)) {
                        jsonObject.put(StringDecoder.decode(31920), showId);
                    }

                    jsonObject.put(StringDecoder.decode(2419), showSeq);
                    jsonObject.put(StringDecoder.decode(31921), showTotal);
                    jsonObject.put(StringDecoder.decode(22715), loadTimes);
                    jsonObject.put(StringDecoder.decode(31922), showTimes);

                    // loadStatus appears here only when it is 12.
                    if (loadStatus == 12) {
                        jsonObject.put(StringDecoder.decode(1256), loadStatus);
                    }

                    jsonObject.put(StringDecoder.decode(16809), networkType);
                    putPriceTimestamps(jsonObject);
                    jsonObject.put(StringDecoder.decode(31923), showSource);
                    jsonObject.put(StringDecoder.decode(31895), showScene);
                    if (showErrorCode != 0) {
                        jsonObject.put(StringDecoder.decode(31924), showErrorCode);
                    }

                    jsonObject.put(StringDecoder.decode(31925), showPrice);
                    jsonObject.put(StringDecoder.decode(31926), cachePosition);
                    // One of two decoded constants, chosen by whether the SDK reports risk as
                    // enabled.
                    jsonObject.put(StringDecoder.decode(31927), SdkCore.getInstance().isRiskEnabled() ? StringDecoder.decode(21) : StringDecoder.decode(1843));
                    putNameParams(jsonObject);
                    putContentParams(jsonObject);
                    break;
                }

                // Code 19 adds errorTime and then the error keys it shares with codes 18 and 20.
                case 19:
                    jsonObject.put(StringDecoder.decode(31913), errorTime);
                    // fall through
                case 18:
                case 20: {
                    jsonObject.put(StringDecoder.decode(2985), unitId);
                    jsonObject.put(StringDecoder.decode(16443), adType);
                    jsonObject.put(StringDecoder.decode(31914), errorMessage);
                    break;
                }

                default:
                    break;
            }
        } catch (Exception e) {
            // Keys put before the failure stay in the object, and the helpers below still run.
            e.printStackTrace();
        }

        // The helpers run for every code, each under its own conditions, and each wraps its puts
        // in its own catch. putFlagParams comes after the switch, so any forceClosed it sets is
        // only read by a later code-6 build.
        putExtraParams(jsonObject, code);
        putUsageParams(jsonObject, code);
        putAppParams(jsonObject, code);
        putPreloadParams(jsonObject, code);
        // The native custom entries are considered only for adType 8.
        if (adType == 8) {
            putCustomParams(jsonObject, code);
        }
        putFlagParams(jsonObject, code);
        putDebugParams(code, jsonObject);
        return jsonObject;
    }

    public final int getRefreshCount() {
        return refreshCount;
    }

    public final void setAdPosition(int value) {
        adPosition = value;
    }

    public final long getLoadTimestamp() {
        return loadTimestamp;
    }

    /**
     * -1.0 keeps the win price out. Codes 22, 24 and 25 report any other value.
     */
    public final void setWinPrice(double value) {
        winPrice = value;
    }

    public final void setCacheStatus(int value) {
        cacheStatus = value;
    }

    public final void setCacheTime(long value) {
        cacheTime = value;
    }

    public final void setWinSource(String value) {
        winSource = value;
    }

    /**
     * Stored by reference. putExtraParams reads two entries from it and putCustomParams four, and
     * copy() shares the same map.
     */
    public final void setNativeInfo(Map<String, Object> value) {
        nativeInfo = value;
    }

    public final void setBidding(boolean value) {
        bidding = value;
    }

    public final int getUnitFlag() {
        return unitFlag;
    }

    public final void setShowModeFlag(int value) {
        showModeFlag = value;
    }

    public final int getUnitLevel() {
        return unitLevel;
    }

    public final void setSourceIndex(int value) {
        sourceIndex = value;
    }

    public final String getUnitLabel() {
        return unitLabel;
    }

    public final void setWaterfallIndex(int value) {
        waterfallIndex = value;
    }

    public final int getUnitGroup() {
        return unitGroup;
    }

    public final void setReloadCount(int value) {
        reloadCount = value;
    }

    public final int getHostFlag() {
        return hostFlag;
    }

    public final void setReshowCount(int value) {
        reshowCount = value;
    }

    public final int getHostType() {
        return hostType;
    }

    public final void setBidRound(int value) {
        bidRound = value;
    }

    public final long getShowTimestamp() {
        return showTimestamp;
    }

    public final void setPriceRatio(double value) {
        priceRatio = value;
    }

    public final void setBidFloorLevel(int value) {
        bidFloorLevel = value;
    }

    public final void setCacheExpireTime(long value) {
        cacheExpireTime = value;
    }

    public final void setBidFloorTag(String value) {
        bidFloorTag = value;
    }

    public final void setRewardInfoMap(Map<String, NetworkInfo> value) {
        rewardInfoMap = value;
    }

    public final void setPreload(boolean value) {
        preload = value;
    }

    public final int getRequestSide() {
        return requestSide;
    }

    public final void setShowSource(int value) {
        showSource = value;
    }

    public final String getUnitTag() {
        return unitTag;
    }

    public final void setDisplayMode(int value) {
        displayMode = value;
    }

    public final int getAdType() {
        return adType;
    }

    public final void setSlotType(int value) {
        slotType = value;
    }

    public final int getAdFormat() {
        return adFormat;
    }

    public final void setSlotCount(int value) {
        slotCount = value;
    }

    public final long getRequestStartTime() {
        return requestStartTime;
    }

    public final void setFillCount(int value) {
        fillCount = value;
    }

    public final long getDelayStartTime() {
        return delayStartTime;
    }

    public final void setFilledCount(int value) {
        filledCount = value;
    }

    /**
     * Sets delayMode to 2, and nothing here sets 1 again. Copies made afterwards carry the same
     * mode.
     */
    public final void enableDelayMode() {
        delayMode = 2;
    }

    public final void setPredictPrice(double value) {
        predictPrice = value;
    }

    public final void setNetworkType(int value) {
        networkType = value;
    }

    public final int getNetworkType() {
        return networkType;
    }

    public final void setBidWaitTime(long value) {
        bidWaitTime = value;
    }

    public final void setErrorDetail(String value) {
        errorDetail = value;
    }

    public final void setExtraMap(Map<String, Object> value) {
        extraMap = value;
    }

    /**
     * True makes the next code-6 build record forceClosed. Setting false afterwards lets later
     * code-6 builds report the marker.
     */
    public final void setForceClose(boolean value) {
        forceClose = value;
    }

    public final int getNetworkFirmIdOverride() {
        return networkFirmIdOverride;
    }

    /**
     * Values below -1 keep the rank out of the code-6 body.
     */
    public final void setCacheRank(int value) {
        cacheRank = value;
    }

    /**
     * Returns the override when set, otherwise the parsed network firm id.
     */
    public final int resolveNetworkFirmId() {
        // Integer.parseInt throws NumberFormatException when no override is set and networkFirmId
        // is null or not a plain integer. There is no fallback here.
        return networkFirmIdOverride == -1 ? Integer.parseInt(networkFirmId) : networkFirmIdOverride;
    }

    public final void setSortOrder(int value) {
        sortOrder = value;
    }

    public final int getRequestLimit() {
        return requestLimit;
    }

    public final void setPreloadCount(int value) {
        preloadCount = value;
    }

    /**
     * Looks up the same decoded key that putContentParams writes under and returns the value's
     * toString, so an Integer 5 becomes "5". A missing map or entry gives null.
     */
    public final String getLocalExtraContent() {
        if (localExtra != null) {
            Object content = localExtra.get(StringDecoder.decode(31871));
            if (content != null) {
                return content.toString();
            }
        }
        return null;
    }

    /**
     * Mode 1 turns on the predicted-price return codes in putPriceParams and lets putLocalExtras
     * write whatever the adType is.
     */
    public final void setPriceMode(int value) {
        priceMode = value;
    }

    /**
     * Object.clone copies fields shallowly, so the reassignments below keep the same references:
     * the clone shares these maps and objects with the original, and changing one map changes
     * both. If clone throws, this same instance is returned, so callers cannot count on a distinct
     * object.
     */
    public final AdRequestPayload copy() {
        try {
            AdRequestPayload clone = (AdRequestPayload) super.clone();
            clone.rewardInfo = this.rewardInfo;
            clone.nativeInfo = this.nativeInfo;
            clone.rewardInfoMap = this.rewardInfoMap;
            clone.extraMap = this.extraMap;
            clone.localExtra = this.localExtra;
            clone.adExtras = this.adExtras;
            clone.delayMode = this.delayMode;
            clone.bidDelayStartTime = this.bidDelayStartTime;
            clone.settingsConfig = this.settingsConfig;
            clone.adRequest = this.adRequest;
            clone.commonExtra = this.commonExtra;
            return clone;
        } catch (Throwable t) {
            return this;
        }
    }

    public final void setShowErrorCode(int value) {
        showErrorCode = value;
    }

    public final int getShowModeFlag() {
        return showModeFlag;
    }

    public final void setPendingCount(int value) {
        pendingCount = value;
    }

    public final double getPriceRatio() {
        return priceRatio;
    }

    /**
     * A positive value replaces price in codes 8, 9, 6 and the chain codes that fall into 6, with
     * return code 3.
     */
    public final void setRealPrice(double value) {
        realPrice = value;
    }

    public final void setRetryIndex(int value) {
        retryIndex = value;
    }

    public final void setBidTotalTime(long value) {
        bidTotalTime = value;
    }

    public final void setErrorMessage(String value) {
        errorMessage = value;
    }

    public final void setExtraParams(Map<String, String> value) {
        extraParams = value;
    }

    /**
     * Sets closeModeFlag to 2, which code 6 reports as 2 instead of 1.
     */
    public final void enableCloseMode() {
        closeModeFlag = 2;
    }

    public final void setPendingLimit(int value) {
        pendingLimit = value;
    }

    public final int getWaterfallIndex() {
        return waterfallIndex;
    }

    public final void setCacheIndex(int value) {
        cacheIndex = value;
    }

    public final void setCachePosition(int value) {
        cachePosition = value;
    }

    public final boolean isPreload() {
        return preload;
    }

    public final int getReloadCount() {
        return reloadCount;
    }

    public final void setSubType(int value) {
        subType = value;
    }

    public final int getReshowCount() {
        return reshowCount;
    }

    public final void setDebugThird(int value) {
        debugThird = value;
    }

    public final String getShowScene() {
        return showScene;
    }

    public final void setDebugSecond(int value) {
        debugSecond = value;
    }

    public final AdExtras getAdExtras() {
        return adExtras;
    }

    public final void setBidPrice(double value) {
        bidPrice = value;
    }

    public final void setShowCountLimit(int value) {
        showCountLimit = value;
    }

    public final void setBidReceiveTime(long value) {
        bidReceiveTime = value;
    }

    public final void setSessionId(String value) {
        sessionId = value;
    }

    public final Map<String, String> getExtraParams() {
        return extraParams;
    }

    public final void setDebugFirst(int value) {
        debugFirst = value;
    }

    public final int getCacheRank() {
        return cacheRank;
    }

    public final void setDebugFourth(int value) {
        debugFourth = value;
    }

    public final int getPreloadCount() {
        return preloadCount;
    }

    /**
     * Sets resumeFlag to 1, which buildPayload writes for every code.
     */
    public final void markResume() {
        resumeFlag = 1;
    }

    public final SettingsConfig getSettingsConfig() {
        return settingsConfig;
    }

    public final NetworkInfo getTrackingExtra() {
        return trackingExtra;
    }

    /**
     * Returns an empty string rather than null when no extras are set.
     */
    public final String getAdExtrasId() {
        if (adExtras != null) {
            return adExtras.getId();
        }
        return "";
    }

    public final void setMaxPrice(double value) {
        maxPrice = value;
    }

    public final void setRequestCount(int value) {
        requestCount = value;
    }

    public final void setBidParseTime(long value) {
        bidParseTime = value;
    }

    public final void setBidId(String value) {
        bidId = value;
    }

    public final ATCustomContentResult getCustomContentResult() {
        return customContentResult;
    }

    public final int getPendingCount() {
        return pendingCount;
    }

    public final int getPendingLimit() {
        return pendingLimit;
    }

    public final int getCacheIndex() {
        return cacheIndex;
    }

    public final String getAdTitle() {
        return adTitle;
    }

    public final String getAdDescription() {
        return adDescription;
    }

    public final Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    public final void setFloorPrice(double value) {
        floorPrice = value;
    }

    public final void setResponseCount(int value) {
        responseCount = value;
    }

    public final void setBidStartTimestamp(long value) {
        bidStartTimestamp = value;
    }

    public final void setDealId(String value) {
        dealId = value;
    }

    public final boolean isForceClose() {
        return forceClose;
    }

    public final double getOriginPrice() {
        return originPrice;
    }

    public final String getAdId() {
        return adId;
    }

    public final int getShowCountLimit() {
        return showCountLimit;
    }

    public final void setMinPrice(double value) {
        minPrice = value;
    }

    /**
     * 8 and 9 are the values getRenderTypeCode maps to 2 and 1; any other type reports 0.
     */
    public final void setRenderType(int value) {
        renderType = value;
    }

    public final void setBidEndTimestamp(long value) {
        bidEndTimestamp = value;
    }

    public final void setBidIdSource(String value) {
        bidIdSource = value;
    }

    public final Map<String, Object> getNativeInfo() {
        return nativeInfo;
    }

    public final void setPrice(double value) {
        price = value;
    }

    public final void setOfferMode(int value) {
        offerMode = value;
    }

    public final void setBidSendTime(long value) {
        bidSendTime = value;
    }

    public final void setCurrency(String value) {
        currency = value;
    }

    public final int getOfferMode() {
        return offerMode;
    }

    public final void setEcpm(double value) {
        ecpm = value;
    }

    public final void setCloseType(int value) {
        closeType = value;
    }

    public final void setBidTimeout(long value) {
        bidTimeout = value;
    }

    public final void setBidToken(String value) {
        bidToken = value;
    }

    public final int getErrorType() {
        return errorType;
    }

    public final void setPriceCalcEnd(double value) {
        priceCalcEnd = value;
    }

    public final void setShowMode(int value) {
        showMode = value;
    }

    public final void setLoadStartTime(long value) {
        loadStartTime = value;
    }

    public final long getLoadStartTime() {
        return loadStartTime;
    }

    /**
     * customData always takes the new value, but encodedCustomData is recomputed only for a
     * non-empty one, so clearing customData keeps the old hex for putRewardParams.
     */
    public final void setCustomData(String value) {
        customData = value;
        if (!TextUtils.isEmpty(value)) {
            encodedCustomData = HexEncoder.encode(customData);
        }
    }

    public final void markSuccess() {
        successFlag = 1;
    }

    public final void setPriceCalcStart(double value) {
        priceCalcStart = value;
    }

    public final void setErrorType(int value) {
        errorType = value;
    }

    public final void setLoadEndTime(long value) {
        loadEndTime = value;
    }

    public final void setScenarioId(String value) {
        scenarioId = value;
    }

    /**
     * Marks a failure unless a success was already recorded.
     */
    public final void markFailed() {
        if (successFlag != 1) {
            failedFlag = 1;
        }
    }

    public final void setShowPrice(double value) {
        showPrice = value;
    }

    public final void setBidIdType(int value) {
        bidIdType = value;
    }

    public final void setLoadTimestamp(long value) {
        loadTimestamp = value;
    }

    public final void setSceneName(String value) {
        sceneName = value;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setOriginPrice(double value) {
        originPrice = value;
    }

    public final void setShowSeq(int value) {
        showSeq = value;
    }

    public final void setShowTimestamp(long value) {
        showTimestamp = value;
    }

    public final void setDisplayTag(String value) {
        displayTag = value;
    }

    public final double getMaxPrice() {
        return maxPrice;
    }

    public final void setShowTotal(int value) {
        showTotal = value;
    }

    public final void setStartLoadTime(long value) {
        startLoadTime = value;
    }

    public final void setExtraInfo(String value) {
        extraInfo = value;
    }

    public final double getFloorPrice() {
        return floorPrice;
    }

    public final void setLoadTimes(int value) {
        loadTimes = value;
    }

    public final void setErrorTime(long value) {
        errorTime = value;
    }

    public final void setExtraTag(String value) {
        extraTag = value;
    }

    public final String getBidId() {
        return bidId;
    }

    public final void setShowTimes(int value) {
        showTimes = value;
    }

    public final void setRequestStartTime(long value) {
        requestStartTime = value;
    }

    public final void setUnitId(String value) {
        unitId = value;
    }

    public final String getDealId() {
        return dealId;
    }

    public final void setSceneType(int value) {
        sceneType = value;
    }

    public final void setDelayStartTime(long value) {
        delayStartTime = value;
    }

    public final void setUnitLabel(String value) {
        unitLabel = value;
    }

    public final int getBidIdType() {
        return bidIdType;
    }

    public final void setShowIndex(int value) {
        showIndex = value;
    }

    public final void setBidCost(long value) {
        bidCost = value;
    }

    public final void setUnitTag(String value) {
        unitTag = value;
    }

    public final double getMinPrice() {
        return minPrice;
    }

    public final void setLoadMode(int value) {
        loadMode = value;
    }

    public final void setBidRequestTime(long value) {
        bidRequestTime = value;
    }

    public final void setUnitName(String value) {
        unitName = value;
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setLoadSource(int value) {
        loadSource = value;
    }

    public final void setBidStartTime(long value) {
        bidStartTime = value;
    }

    public final void setTraceId(String value) {
        traceId = value;
    }

    public final String getTraceId() {
        return traceId;
    }

    public final String getBidToken() {
        return bidToken;
    }

    public final void setAdState(int value) {
        adState = value;
    }

    public final void setBidEndTime(long value) {
        bidEndTime = value;
    }

    /**
     * Parsed as a JSON array for codes 13 and 16. Other non-empty text ends that case at parse
     * time.
     */
    public final void setNoticeJson(String value) {
        noticeJson = value;
    }

    public final String getCustomData() {
        return customData;
    }

    public final void setRetryCount(int value) {
        retryCount = value;
    }

    public final void setBidResponseTime(long value) {
        bidResponseTime = value;
    }

    /**
     * Parsed as a JSON array for codes 11 and 15. Other non-empty text ends that case at parse
     * time.
     */
    public final void setAllNoticeJson(String value) {
        allNoticeJson = value;
    }

    public final String getScenarioId() {
        return scenarioId;
    }

    public final void setRefreshCount(int value) {
        refreshCount = value;
    }

    public final void setBidDelayStartTime(long value) {
        bidDelayStartTime = value;
    }

    public final void setBidPriceText(String value) {
        bidPriceText = value;
    }

    public final String getSceneName() {
        return sceneName;
    }

    public final void setUnitFlag(int value) {
        unitFlag = value;
    }

    public final void setLastShowTime(long value) {
        lastShowTime = value;
    }

    public final void setShowScene(String value) {
        showScene = value;
    }

    public final int getSceneType() {
        return sceneType;
    }

    public final void setUnitLevel(int value) {
        unitLevel = value;
    }

    public final void setLoadResult(String value) {
        loadResult = value;
    }

    public final String getDisplayTag() {
        return displayTag;
    }

    public final void setUnitGroup(int value) {
        unitGroup = value;
    }

    public final void setAdTitle(String value) {
        adTitle = value;
    }

    public final String getExtraInfo() {
        return extraInfo;
    }

    /**
     * -1 keeps the host flag out of the payload.
     */
    public final void setHostFlag(int value) {
        hostFlag = value;
    }

    public final void setAdDescription(String value) {
        adDescription = value;
    }

    public final String getExtraTag() {
        return extraTag;
    }

    public final void setHostType(int value) {
        hostType = value;
    }

    public final void setAdId(String value) {
        adId = value;
    }

    public final Map<String, NetworkInfo> getRewardInfoMap() {
        return rewardInfoMap;
    }

    /**
     * Written on every build, so -1 shows up as is when never set.
     */
    public final void setRequestSide(int value) {
        requestSide = value;
    }

    public final NetworkInfo getRewardInfo() {
        return rewardInfo;
    }

    /**
     * Types 2, 8, 22 and 66 each switch on extra keys in the case blocks or the payload helpers.
     */
    public final void setAdType(int value) {
        adType = value;
    }

    public final Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public final void setAdFormat(int value) {
        adFormat = value;
    }

    public final int getLoadMode() {
        return loadMode;
    }

    /**
     * -1 restores parsing of networkFirmId. Any other value replaces it in the firm-id key and in
     * resolveNetworkFirmId.
     */
    public final void setNetworkFirmIdOverride(int value) {
        networkFirmIdOverride = value;
    }

    public final int getLoadSource() {
        return loadSource;
    }

    public final void setCloseReason(int value) {
        closeReason = value;
    }

    public final int getAdState() {
        return adState;
    }

    public final void setCloseStage(int value) {
        closeStage = value;
    }

    // The adapter's network name, the refresh type, the offer's sort index, the source type
    // (1: the registry supports the source, 2: not) and the offer's load sequence: AdUnitBuilder
    // sets them while it builds the unit; the loggers, reporters and the adapter read them.
    private String networkName;
    private int refreshType;
    private int sortIndex;
    private int sourceType;
    public int loadSeq;

    public final void setNetworkName(String value) {
        networkName = value;
    }

    public final String getNetworkName() {
        return networkName;
    }

    public final void setRefreshType(int value) {
        refreshType = value;
    }

    public final int getRefreshType() {
        return refreshType;
    }

    public final void setSortIndex(int value) {
        sortIndex = value;
    }

    public final int getSortIndex() {
        return sortIndex;
    }

    public final void setSourceType(int value) {
        sourceType = value;
    }

    public final int getSourceType() {
        return sourceType;
    }

    public final int getLoadSeq() {
        return loadSeq;
    }

    /** How often this ad was shown (the count reported with the show events). */
    public final int getShowCount() {
        return showTimes;
    }

    public final boolean isClicked() {
        // True for any positive value of the public clickCount field.
        return clickCount > 0;
    }

    public final int getCacheStatus() {
        return cacheStatus;
    }

    // The server's payload object for this unit (AdUnitBuilder.applyServerExtras), handed on with
    // the unit's callback info.
    private JSONObject payloadObject;

    public final void setPayload(JSONObject value) {
        payloadObject = value;
    }

    public final JSONObject getPayloadObject() {
        return payloadObject;
    }

    // What AdUnitBuilder copies onto the unit from the adapter, the offer, its extras and the
    // placement's settings, kept with the unit.
    private String adapterClassName;
    private int sortPriority;
    private int cacheLevel;
    private int firmRequestCount;
    private int firmAddCount;
    private double rmbPrice;
    private double realSecondPrice;
    private double realRmbPrice;
    private int extraCode;
    private int exclusiveMode;
    private int recordShowCount;
    private int recordRequestCount;
    private String extraJson;
    private String trackingId;
    private int unitGroupType;
    private String formatType;
    private int groupWeight;
    private String settingId;
    private int showInterval;
    private long loadTimeout;
    private long refreshInterval;
    private int preloadState;
    private int strategy;
    private double floorRmbPrice;
    private int placementType;
    private JSONObject settings;
    private int testGroup;
    private int adxOfferFlag;
    private int adxOfferType;
    private int adxOfferMode;
    private boolean typeMatched;
    private Object customObject;
    private int adxShowType;
    private int adxClickType;
    private int adxVideoType;
    private int adxPlayType;
    private int adxTemplateType;

    public final void setAdapterClassName(String value) {
        adapterClassName = value;
    }

    public final void setSortPriority(int value) {
        sortPriority = value;
    }

    public final void setCacheLevel(int value) {
        cacheLevel = value;
    }

    public final void setFirmRequestCount(int value) {
        firmRequestCount = value;
    }

    public final void setFirmAddCount(int value) {
        firmAddCount = value;
    }

    public final void setRmbPrice(double value) {
        rmbPrice = value;
    }

    public final void setRealSecondPrice(double value) {
        realSecondPrice = value;
    }

    public final void setRealRmbPrice(double value) {
        realRmbPrice = value;
    }

    public final void setExtraCode(int value) {
        extraCode = value;
    }

    public final void setExclusiveMode(int value) {
        exclusiveMode = value;
    }

    public final void setRecordShowCount(int value) {
        recordShowCount = value;
    }

    public final void setRecordRequestCount(int value) {
        recordRequestCount = value;
    }

    public final void setExtraJson(String value) {
        extraJson = value;
    }

    public final void setTrackingId(String value) {
        trackingId = value;
    }

    public final void setUnitGroupType(int value) {
        unitGroupType = value;
    }

    public final void setFormatType(String value) {
        formatType = value;
    }

    public final void setGroupWeight(int value) {
        groupWeight = value;
    }

    public final void setSettingId(String value) {
        settingId = value;
    }

    public final void setShowInterval(int value) {
        showInterval = value;
    }

    public final void setLoadTimeout(long value) {
        loadTimeout = value;
    }

    public final void setRefreshInterval(long value) {
        refreshInterval = value;
    }

    public final void setPreloadState(int value) {
        preloadState = value;
    }

    public final void setStrategy(int value) {
        strategy = value;
    }

    public final void setFloorRmbPrice(double value) {
        floorRmbPrice = value;
    }

    public final void setPlacementType(int value) {
        placementType = value;
    }

    public final void setSettings(JSONObject value) {
        settings = value;
    }

    public final void setTestGroup(int value) {
        testGroup = value;
    }

    public final void setAdxOfferFlag(int value) {
        adxOfferFlag = value;
    }

    public final void setAdxOfferType(int value) {
        adxOfferType = value;
    }

    public final void setAdxOfferMode(int value) {
        adxOfferMode = value;
    }

    public final void setTypeMatched(boolean value) {
        typeMatched = value;
    }

    public final void setCustomObject(Object value) {
        customObject = value;
    }

    public final void setAdxShowType(int value) {
        adxShowType = value;
    }

    public final void setAdxClickType(int value) {
        adxClickType = value;
    }

    public final void setAdxVideoType(int value) {
        adxVideoType = value;
    }

    public final void setAdxPlayType(int value) {
        adxPlayType = value;
    }

    public final void setAdxTemplateType(int value) {
        adxTemplateType = value;
    }

    // Members the load, report and show code reads or sets: plain values of this request;
    // the reads with no setter in the tree keep their starting values.
    public String currentRequestId;
    private String transactionId;
    private int statusCode;
    private String codeValue;
    private int requestNumber;
    private int osVersion;
    private String groupId;
    private String requestPlacementId;
    private int subCode;
    private String name;
    private String caller;
    private int broadcastFlagForType6;
    private int broadcastFlagForType4;
    private int broadcastFlagForTypes18To20;
    private String adSlotId;
    private int sdkVersion;
    private String placementExtra;
    private String placementExtraTwo;
    private String jsonArrayData;
    private String requestSign;
    private String appKey;
    private String platform;
    private String trafficId;
    private int statVersion;
    private int loadType;
    private int width;
    private int height;
    private int scale;
    private long loadCost;
    private long showCost;
    private int mediationState;
    private double cost;
    private boolean flagged;
    private int uy;
    private String networkExtra;
    private int groupIndex;
    private int payloadType;
    private int bidType;
    private int subIndex;
    private int extraCount;
    private boolean specifiedSourceRequest;
    private boolean clickReported;
    private int failCode;
    private String statusList;
    private long pipelineStartTime;
    private int timeout;
    private int configType;
    private long configStartTime;
    private boolean loadSuccess;
    private long configLoadedTime;
    private long configEndTime;
    private int requestType;
    private long timeStamp;
    private long loadTime;
    private int state;
    private int rateLimit;
    private int window;
    private int ruleMode;
    private int unitRequestCount;
    private int unitAddCount;
    private int autoLoad;
    private Map<String, String> urlTagParams;
    private String showCustomExt;
    private int playResult;
    private Integer adExtraValue;
    private String ilrd;

    public final String getTransactionId() {
        return transactionId;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final String getCodeValue() {
        return codeValue;
    }

    public final int getRequestNumber() {
        return requestNumber;
    }

    public final int getOsVersion() {
        return osVersion;
    }

    public final String getGroupId() {
        return groupId;
    }

    public final String getRequestPlacementId() {
        return requestPlacementId;
    }

    public final int getSubCode() {
        return subCode;
    }

    public final String getName() {
        return name;
    }

    public final String getCaller() {
        return caller;
    }

    public final int getBroadcastFlagForType6() {
        return broadcastFlagForType6;
    }

    public final int getBroadcastFlagForType4() {
        return broadcastFlagForType4;
    }

    public final int getBroadcastFlagForTypes18To20() {
        return broadcastFlagForTypes18To20;
    }

    public final String getAdSlotId() {
        return adSlotId;
    }

    public final int getSdkVersion() {
        return sdkVersion;
    }

    public final String getPlacementExtra() {
        return placementExtra;
    }

    public final String getPlacementExtraTwo() {
        return placementExtraTwo;
    }

    public final String getJsonArrayData() {
        return jsonArrayData;
    }

    public final String getRequestSign() {
        return requestSign;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final String getPlatform() {
        return platform;
    }

    public final String getTrafficId() {
        return trafficId;
    }

    public final int getStatVersion() {
        return statVersion;
    }

    public final int getLoadType() {
        return loadType;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getScale() {
        return scale;
    }

    public final long getLoadCost() {
        return loadCost;
    }

    public final long getShowCost() {
        return showCost;
    }

    public final int getMediationState() {
        return mediationState;
    }

    public final double getCost() {
        return cost;
    }

    public final boolean isFlagged() {
        return flagged;
    }

    public final int getUy() {
        return uy;
    }

    public final String getNetworkExtra() {
        return networkExtra;
    }

    public final int getGroupIndex() {
        return groupIndex;
    }

    public final int getPayloadType() {
        return payloadType;
    }

    public final int getBidType() {
        return bidType;
    }

    public final int getSubIndex() {
        return subIndex;
    }

    public final int getExtraCount() {
        return extraCount;
    }

    public final boolean isSpecifiedSourceRequest() {
        return specifiedSourceRequest;
    }

    public final boolean isClickReported() {
        return clickReported;
    }

    public final int getFailCode() {
        return failCode;
    }

    public final void setStatusCode(int value) {
        statusCode = value;
    }

    public final void setStatusList(String value) {
        statusList = value;
    }

    public final void setPipelineStartTime(long value) {
        pipelineStartTime = value;
    }

    public final void setTimeout(int value) {
        timeout = value;
    }

    public final void setConfigType(int value) {
        configType = value;
    }

    public final void setConfigStartTime(long value) {
        configStartTime = value;
    }

    public final void setLoadSuccess(boolean value) {
        loadSuccess = value;
    }

    public final void setConfigLoadedTime(long value) {
        configLoadedTime = value;
    }

    public final void setConfigEndTime(long value) {
        configEndTime = value;
    }

    public final void setRequestType(int value) {
        requestType = value;
    }

    public final void setTimeStamp(long value) {
        timeStamp = value;
    }

    public final void setLoadTime(long value) {
        loadTime = value;
    }

    public final void setState(int value) {
        state = value;
    }

    public final void setRateLimit(int value) {
        rateLimit = value;
    }

    public final void setWindow(int value) {
        window = value;
    }

    public final void setRuleMode(int value) {
        ruleMode = value;
    }

    public final void setUnitRequestCount(int value) {
        unitRequestCount = value;
    }

    public final void setUnitAddCount(int value) {
        unitAddCount = value;
    }

    public final void setAutoLoad(int value) {
        autoLoad = value;
    }

    public final void setUrlTagParams(Map<String, String> value) {
        urlTagParams = value;
    }

    public final void setShowCustomExt(String value) {
        showCustomExt = value;
    }

    public final void setPlayResult(int value) {
        playResult = value;
    }

    public final void setAdExtraValue(Integer value) {
        adExtraValue = value;
    }

    public final void setIlrd(String value) {
        ilrd = value;
    }

    // The reporter reads the load's mediation info: the A/B test or setting
    // PlacementAdManager sets as the payload's AdExtras (an AdExtras is a MediationInfo).
    public MediationInfo getMediationInfo() {
        return adExtras;
    }

    // What AdUnitBuilder and PlacementPrepareUtils set on a load's payload from its offer and
    // filters; plain (nothing in the tree reads them back yet except where a getter says so).
    private String customFilterMessage;
    private int customFilterCode;
    private String unitGroupId;
    private int sortCount;
    private int showType;
    private String originRequestId;
    private String offerConfig;
    private Map<String, Object> networkInfoMap;
    private int loadIndex;
    private int loadCount;
    private int groupPriority;
    private int groupLevel;
    private int capping;
    private String auctionInfo;
    private boolean adxMode;

    public final void setCustomFilterMessage(String value) {
        customFilterMessage = value;
    }

    public final void setCustomFilterCode(int value) {
        customFilterCode = value;
    }

    public final void setUnitGroupId(String value) {
        unitGroupId = value;
    }

    public final void setSortCount(int value) {
        sortCount = value;
    }

    public final void setShowType(int value) {
        showType = value;
    }

    public final void setOriginRequestId(String value) {
        originRequestId = value;
    }

    public final void setOfferConfig(String value) {
        offerConfig = value;
    }

    public final void setNetworkInfoMap(Map<String, Object> value) {
        networkInfoMap = value;
    }

    public final void setLoadIndex(int value) {
        loadIndex = value;
    }

    public final void setLoadCount(int value) {
        loadCount = value;
    }

    public final void setGroupPriority(int value) {
        groupPriority = value;
    }

    public final void setGroupLevel(int value) {
        groupLevel = value;
    }

    public final void setCapping(int value) {
        capping = value;
    }

    public final void setAuctionInfo(String value) {
        auctionInfo = value;
    }

    public final void setAdxMode(boolean value) {
        adxMode = value;
    }

    /**
     * Both write inherited AdDetails fields, not fields declared here.
     */
    public final void setSegmentId(String value) {
        segmentId = value;
    }

    public final void setRequestMode(int value) {
        requestMode = value;
    }

    /**
     * Writes the bidType declared with the read-only group above, which getBidType returns.
     */
    public final void setBidType(int value) {
        bidType = value;
    }

    public final String getOriginRequestId() {
        return originRequestId;
    }

    // What AdUnitBuilder hands on from the bid and the offer's tracking; plain.
    private int resolveCode;
    private String priceCode;
    private String track;
    private int trackLevel;

    public final void setResolveCode(int value) {
        resolveCode = value;
    }

    public final void setPriceCode(String value) {
        priceCode = value;
    }

    public final void setTrack(String value) {
        track = value;
    }

    public final void setTrackLevel(int value) {
        trackLevel = value;
    }

    // The offer's JSON (UnitGroupJsonUtil) the cached-ad path records once the
    // ad is ready, and prepare(), which AdUnitBuilder.createAdUnit calls on each new unit, with the start it stamps; plain.
    private String unitGroupInfo;

    public final void setUnitGroupInfo(String value) {
        unitGroupInfo = value;
    }

    /** Stamps a new unit's load start (the load payload reports it; nothing else sets it). */
    public final void prepare() {
        startLoadTime = System.currentTimeMillis();
    }

    /** The unit's load start, wall clock (BidResultReporter measures a bid's time from it). */
    public final long getStartTime() {
        return startLoadTime;
    }

    // Whether a bid request may carry the app's bid floor
    // (BidRequester reads it with the request's floor info); plain: nothing sets it, so no floor
    // is sent.
    private boolean bidFloorEnabled;

    public final boolean isBidFloorEnabled() {
        return bidFloorEnabled;
    }
}
