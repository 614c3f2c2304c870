/*
 * Holds one ad request or report record as public fields. parse fills it from JSON, the copyFrom
 * methods fill it from request objects, and toJson turns it back into a JSONObject. parse and
 * toJson use the same decoded key for each device and app field they share, so those fields
 * survive a round trip. Width, height, the extra fields, the signature, the send count and the
 * report fields are only written. channelSource starts at the SDK core's debug level when an
 * instance is built, and setAdRequest or copyFromConfig replaces it, so the last of these calls
 * decides what toJson sends. toJson also reads preload details from the ATAdRequest stored by
 * setAdRequest.
 */
package com.brilano.sdk.core.common.config2;

import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.config.PlacementConfig;
import com.brilano.sdk.core.mg.api.MgAdInfo;
import com.brilano.sdk.core.mg.api.MgPreLoadAdRequest;
import com.brilano.sdk.core.mg.api.MgPreLoadCallbackRegister;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Final, and overrides JsonInfo's toJson. The no-argument constructor is private, so outside code
 * reaches an empty instance only through parse.
 */
public final class AdRequestInfo2 extends JsonInfo {
    /**
     * Device and app identity fields. parse sets each one only when its key is present, so an
     * absent key leaves the field null. toJson then drops that key, because Android's
     * JSONObject.put with a null value removes the mapping instead of adding it.
     */
    public String appKey;
    public String appName;
    public String sdkVersion;
    public String packageName;
    public String deviceId;

    public String osVersion;
    public String deviceModel;

    public String adId;
    public String adSlotId;
    public String adType;

    public String networkType;
    public String carrier;
    public String language;
    public String timezone;
    public String screenSize;
    public String screenDensity;
    public String appVersion;
    public String buildNumber;
    public String userAgent;
    public String imei;
    public String ipAddress;
    public String macAddress;
    public String androidId;
    public String advertisingId;
    public String batteryLevel;
    public String locale;
    public String countryCode;
    /**
     * extraField1..5 and extraString1..8 are written by toJson under their own decoded keys, but
     * parse never reads them, so they do not come back from parse.
     */
    public String extraField1;
    public String extraField2;
    public String extraField3;
    public String extraField4;
    public String extraField5;
    public String extraString1;
    public String extraString2;
    public String extraString3;
    public String extraString4;
    public String extraString5;
    public String extraString6;
    public String extraString7;
    public String extraString8;

    /**
     * -1 means unset, and toJson writes each of these only when it differs from -1. In the shown
     * code only copyFromPayload assigns them.
     */
    public int adHeight   = -1;//高
    public int adWidth    = -1;//宽

    public String requestSource;

    public String requestId;

    /**
     * Both extras travel as plain strings, read by parse and written by toJson under the same
     * keys.
     */
    public String placementExtra;

    public String placementExtraTwo;

    /**
     * parse reads these with optJSONObject, so a key that holds anything but an object leaves them
     * null. toJson writes each only when it is non-null.
     */
    public JSONObject extraJson;

    public JSONObject extraJsonTwo;

    public String requestType;

    /**
     * Kept as text and turned into a JSONArray only inside toJson, so it must hold valid JSON
     * array text when toJson runs.
     */
    public String jsonArrayData;

    /**
     * Written by toJson only when non-empty and never read by parse. copyFromPayload and
     * copyFromConfig set it.
     */
    public String requestSign;

    /**
     * -1 marks each of these as unset and keeps it out of toJson. parse restores -1 for errorCode
     * and timeoutMillis when their keys are absent, and leaves requestTime at -1 in that case.
     */
    public int errorCode = -1;
    public int timeoutMillis = -1;
    public int requestTime = -1;

    /**
     * toJson writes this only when it is above 0, so the default of 0 adds no key.
     */
    public int sendCount;

    public static final int DEFAULT_SEND_COUNT = 5;

    // 通道来源
    public int channelSource = SdkCore.getInstance().getDebugLevel();

    /*
     * The report's own fields, as AdReporter fills them: the event key (a hidden string the caller
     * passes), its values value1..value29 and the placement, source and session it belongs to.
     * Their JSON names are nowhere in the tree, so toJson writes them under plain names of the
     * project's own (the fields' names).
     */
    public String key;
    /**
     * toJson writes these through putOpt, which skips nulls, so only the values that were set
     * appear.
     */
    public String value1, value2, value3, value4, value5, value6, value7, value8, value9, value10;
    public String value11, value12, value13, value14, value15, value16, value17, value18, value19, value20;
    public String value21, value22, value23, value24, value25, value26, value27, value28, value29;
    public String placementId;
    public String format;
    public String segmentId;
    public String groupName;
    public String customValue;
    public String customData;
    public String settingVersion;
    public String sourceId;
    public String adSourceId;
    public String sessionId;
    public String label;
    public String subLabel;
    public String timestamp;
    public String status;
    public String placementHash;
    /**
     * mode is always written, even when 0. adxMode is written only when it is exactly 1.
     */
    public int mode;
    public String mediationId;
    public String mediationType;
    public String mediationValue;
    public int adxMode;

    public static final String SEND_COUNT_KEY = "send_count";

    public AdRequestInfo2(String requestId, String requestSource) {
        this.requestId = requestId;
        this.requestSource = requestSource;
    }

    private AdRequestInfo2() {

    }

    /**
     * Builds a fresh instance, so requestId and requestSource stay null and channelSource takes
     * the debug level at the time of the call. Null or empty input returns that bare instance. If
     * the text is not a JSON object, or any step throws, the trace is printed and the instance
     * comes back with the fields set before the failure.
     */
    public static AdRequestInfo2 parse(String json) {
        // Keys are decoded once and reused for both the has check and the read. Each id matches
        // the one toJson uses for the same field.
        String s_imei_t = StringDecoder.d(31980);
        String s_userAgent_t = StringDecoder.d(31981);
        String s_buildNumber_t = StringDecoder.d(31982);
        String s_appVersion_t = StringDecoder.d(31983);
        String s_screenDensity_t = StringDecoder.d(31984);
        String s_screenSize_t = StringDecoder.d(31985);
        String s_timezone_t = StringDecoder.d(31986);
        String s_language_t = StringDecoder.d(31987);
        String s_carrier_t = StringDecoder.d(2546);
        String s_networkType_t = StringDecoder.d(16545);
        String s_requestTime_t = StringDecoder.d(31889);
        String s_deviceModel_t = StringDecoder.d(6729);
        String s_osVersion_t = StringDecoder.d(16548);
        String s_deviceId_t = StringDecoder.d(2735);
        String s_packageName_t = StringDecoder.d(31988);
        String s_sdkVersion_t = StringDecoder.d(31989);
        String s_appName_t = StringDecoder.d(16544);
        String s_appKey_t = StringDecoder.d(31990);
        String s_adType_t = StringDecoder.d(16804);
        String s_adSlotId_t = StringDecoder.d(5011);
        String s_adId_t = StringDecoder.d(1212);

        AdRequestInfo2 info2 = new AdRequestInfo2();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Checking has first means an absent key keeps the field null rather than setting
                // it to the empty-string fallback.
                if (jsonObject.has(s_adId_t)) {
                    info2.adId = jsonObject.optString(s_adId_t, "");
                }
                if (jsonObject.has(s_adSlotId_t)) {
                    info2.adSlotId = jsonObject.optString(s_adSlotId_t, "");
                }
                if (jsonObject.has(s_adType_t)) {
                    info2.adType = jsonObject.optString(s_adType_t, "");
                }
                if (jsonObject.has(s_appKey_t)) {
                    info2.appKey = jsonObject.optString(s_appKey_t, "");
                }
                if (jsonObject.has(s_appName_t)) {
                    info2.appName = jsonObject.optString(s_appName_t, "");
                }
                if (jsonObject.has(s_sdkVersion_t)) {
                    info2.sdkVersion = jsonObject.optString(s_sdkVersion_t, "");
                }
                if (jsonObject.has(s_packageName_t)) {
                    info2.packageName = jsonObject.optString(s_packageName_t, "");
                }
                if (jsonObject.has(s_deviceId_t)) {
                    info2.deviceId = jsonObject.optString(s_deviceId_t, "");
                }
                if (jsonObject.has(s_osVersion_t)) {
                    info2.osVersion = jsonObject.optString(s_osVersion_t, "");
                }
                if (jsonObject.has(s_deviceModel_t)) {
                    info2.deviceModel = jsonObject.optString(s_deviceModel_t, "");
                }

                // optInt coerces numeric text, so "12" gives 12. A present value that cannot be
                // read as a number gives 0, not -1, and toJson then sends that 0. An absent key
                // keeps -1.
                if (jsonObject.has(s_requestTime_t)) {
                    info2.requestTime = jsonObject.optInt(s_requestTime_t, 0);
                }
                if (jsonObject.has(s_networkType_t)) {
                    info2.networkType = jsonObject.optString(s_networkType_t, "");
                }
                if (jsonObject.has(s_carrier_t)) {
                    info2.carrier = jsonObject.optString(s_carrier_t, "");
                }
                if (jsonObject.has(s_language_t)) {
                    info2.language = jsonObject.optString(s_language_t, "");
                }

                if (jsonObject.has(s_timezone_t)) {
                    info2.timezone = jsonObject.optString(s_timezone_t, "");
                }
                if (jsonObject.has(s_screenSize_t)) {
                    info2.screenSize = jsonObject.optString(s_screenSize_t, "");
                }

                if (jsonObject.has(s_screenDensity_t)) {
                    info2.screenDensity = jsonObject.optString(s_screenDensity_t, "");
                }

                if (jsonObject.has(s_appVersion_t)) {
                    info2.appVersion = jsonObject.optString(s_appVersion_t, "");
                }
                if (jsonObject.has(s_buildNumber_t)) {
                    info2.buildNumber = jsonObject.optString(s_buildNumber_t, "");
                }

                if (jsonObject.has(s_userAgent_t)) {
                    info2.userAgent = jsonObject.optString(s_userAgent_t, "");
                }

                if (jsonObject.has(s_imei_t)) {
                    info2.imei = jsonObject.optString(s_imei_t, "");
                }

                // These keys are decoded inline, once for has and once for the read, using the
                // same ids toJson writes.
                if (jsonObject.has(StringDecoder.d(31991))) {
                    info2.ipAddress = jsonObject.optString(StringDecoder.d(31991), "");
                }

                if (jsonObject.has(StringDecoder.d(31992))) {
                    info2.macAddress = jsonObject.optString(StringDecoder.d(31992), "");
                }

                if (jsonObject.has(StringDecoder.d(31993))) {
                    info2.androidId = jsonObject.optString(StringDecoder.d(31993), "");
                }

                if (jsonObject.has(StringDecoder.d(31994))) {
                    info2.advertisingId = jsonObject.optString(StringDecoder.d(31994), "");
                }

                if (jsonObject.has(StringDecoder.d(31995))) {
                    info2.locale = jsonObject.optString(StringDecoder.d(31995), "");
                }

                if (jsonObject.has(StringDecoder.d(31996))) {
                    info2.countryCode = jsonObject.optString(StringDecoder.d(31996), "");
                }

                if (jsonObject.has(StringDecoder.d(31997))) {
                    info2.batteryLevel = jsonObject.optString(StringDecoder.d(31997), "");
                }

                if (jsonObject.has(StringDecoder.d(16476))) {
                    info2.placementExtra = jsonObject.optString(StringDecoder.d(16476), "");
                }

                if (jsonObject.has(StringDecoder.d(16549))) {
                    info2.placementExtraTwo = jsonObject.optString(StringDecoder.d(16549), "");
                }

                if (jsonObject.has(StringDecoder.d(16550))) {
                    info2.extraJson = jsonObject.optJSONObject(StringDecoder.d(16550));
                }

                if (jsonObject.has(StringDecoder.d(16552))) {
                    info2.extraJsonTwo = jsonObject.optJSONObject(StringDecoder.d(16552));
                }

                // These three are read without a has check. requestType becomes "" when absent,
                // which toJson still writes as a key. errorCode and timeoutMillis fall back to -1,
                // the sentinel that keeps them out of toJson.
                String s_requestType = StringDecoder.d(31884);
                info2.requestType = jsonObject.optString(s_requestType, "");

                String s_errorCode = StringDecoder.d(31886);
                info2.errorCode = jsonObject.optInt(s_errorCode, -1);

                String s_timeoutMillis = StringDecoder.d(31887);
                info2.timeoutMillis = jsonObject.optInt(s_timeoutMillis, -1);
                // If the stored value is an array, optString returns its JSON text. toJson later
                // parses that text back into a JSONArray.
                if (jsonObject.has(StringDecoder.d(16553))) {
                    info2.jsonArrayData = jsonObject.optString(StringDecoder.d(16553));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return info2;
    }


    @Override
    public JSONObject toJson() {
        // Each null field passed to put drops its key, and int fields are gated on their
        // sentinels. All steps share one try, so a JSONException stops the remaining puts. For
        // example, jsonArrayData that is not array text returns an object holding only the keys
        // put before it, rather than throwing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.d(1212), adId);
            jsonObject.put(StringDecoder.d(5011), adSlotId);
            jsonObject.put(StringDecoder.d(16804), adType);
            jsonObject.put(StringDecoder.d(31990), appKey);
            jsonObject.put(StringDecoder.d(16544), appName);
            jsonObject.put(StringDecoder.d(31989), sdkVersion);
            jsonObject.put(StringDecoder.d(31988), packageName);
            jsonObject.put(StringDecoder.d(2735), deviceId);
            // the device id is sent under a second key as well
            jsonObject.put(StringDecoder.d(6226), deviceId);
            jsonObject.put(StringDecoder.d(16548), osVersion);
            jsonObject.put(StringDecoder.d(6729), deviceModel);

            if (adWidth != -1) {
                jsonObject.put(StringDecoder.d(31882), adWidth);
            }
            if (adHeight != -1) {
                jsonObject.put(StringDecoder.d(31883), adHeight);
            }
            if (requestTime != -1) {
                jsonObject.put(StringDecoder.d(31889), requestTime);
            }

            jsonObject.put(StringDecoder.d(16545), networkType);
            jsonObject.put(StringDecoder.d(2546), carrier);
            jsonObject.put(StringDecoder.d(31987), language);
            jsonObject.put(StringDecoder.d(31986), timezone);
            jsonObject.put(StringDecoder.d(31985), screenSize);

            jsonObject.put(StringDecoder.d(31984), screenDensity);
            jsonObject.put(StringDecoder.d(31983), appVersion);
            jsonObject.put(StringDecoder.d(31982), buildNumber);
            jsonObject.put(StringDecoder.d(31981), userAgent);

            jsonObject.put(StringDecoder.d(31980), imei);
            jsonObject.put(StringDecoder.d(31991), ipAddress);
            jsonObject.put(StringDecoder.d(31992), macAddress);

            jsonObject.put(StringDecoder.d(31993), androidId);
            jsonObject.put(StringDecoder.d(31994), advertisingId);
            jsonObject.put(StringDecoder.d(31995), locale);
            jsonObject.put(StringDecoder.d(31996), countryCode);
            jsonObject.put(StringDecoder.d(31997), batteryLevel);

            jsonObject.put(StringDecoder.d(31998), extraField1);
            jsonObject.put(StringDecoder.d(31999), extraField2);
            jsonObject.put(StringDecoder.d(32000), extraField3);
            jsonObject.put(StringDecoder.d(32001), extraField4);
            jsonObject.put(StringDecoder.d(32002), extraField5);

            jsonObject.put(StringDecoder.d(32003), extraString1);
            jsonObject.put(StringDecoder.d(32004), extraString2);
            jsonObject.put(StringDecoder.d(32005), extraString3);
            jsonObject.put(StringDecoder.d(32006), extraString4);
            jsonObject.put(StringDecoder.d(32007), extraString5);
            jsonObject.put(StringDecoder.d(32008), extraString6);
            jsonObject.put(StringDecoder.d(32009), extraString7);
            jsonObject.put(StringDecoder.d(32010), extraString8);

            jsonObject.put(StringDecoder.d(16476), placementExtra);
            jsonObject.put(StringDecoder.d(16549), placementExtraTwo);
            if (extraJson != null) {
                jsonObject.put(StringDecoder.d(16550), extraJson);
            }
            // Written even when empty, which is what parse leaves when the key was absent.
            jsonObject.put(StringDecoder.d(31884), requestType);

            if (errorCode != -1) {
                jsonObject.put(StringDecoder.d(31886), errorCode);
            }

            if (timeoutMillis != -1) {
                jsonObject.put(StringDecoder.d(31887), timeoutMillis);
            }
            if (extraJsonTwo != null) {
                jsonObject.put(StringDecoder.d(16552), extraJsonTwo);
            }

            // A value such as "[1,2]" is sent as a real JSON array, not as a string. Null or ""
            // adds nothing.
            if (!TextUtils.isEmpty(jsonArrayData)) {
                jsonObject.put(StringDecoder.d(16553), new JSONArray(jsonArrayData));
            }

            if (!TextUtils.isEmpty(requestSign)) {
                jsonObject.put(StringDecoder.d(16554), requestSign);
            }

            // Always written. The value comes from the most recent setAdRequest or copyFromConfig
            // call, or from the construction-time default.
            jsonObject.put(StringDecoder.d(6258), channelSource);

            MgPreLoadAdRequest mgPreLoadAdRequest = null;

            // Preload data is included only when setAdRequest stored a non-null ATAdRequest that
            // carries preload info.
            if (adRequest != null && adRequest.getPreLoadInfo() != null) {
                mgPreLoadAdRequest = adRequest.getPreLoadInfo();
            }

            if (mgPreLoadAdRequest != null) {
                // These locals shadow the fields of the same names only inside this block. They
                // carry the preload request's ids under their own decoded keys, while the
                // placementId field is written later under "placementId". Each id is added only
                // when non-empty.
                String placementId = mgPreLoadAdRequest.getPlacementId();
                String psId = mgPreLoadAdRequest.getPsId();
                String requestId = mgPreLoadAdRequest.getRequestId();
                if (!TextUtils.isEmpty(placementId)) {
                    jsonObject.put(StringDecoder.d(31852), placementId);
                }

                if (!TextUtils.isEmpty(psId)) {
                    jsonObject.put(StringDecoder.d(31853), psId);
                }

                if (!TextUtils.isEmpty(requestId)) {
                    jsonObject.put(StringDecoder.d(31854), requestId);
                }

                // Once preload info exists, the switch and the timeout are written
                // unconditionally, whatever their values.
                jsonObject.put(StringDecoder.d(31855), mgPreLoadAdRequest.getCpEcpmSwitch());
                jsonObject.put(StringDecoder.d(31856), mgPreLoadAdRequest.getCpEcpmTimeout());

                MgPreLoadCallbackRegister preLoadCallbackRegister = mgPreLoadAdRequest.getPreLoadCallbackRegister();
                MgAdInfo mgAdInfo = null;
                if (preLoadCallbackRegister != null) {
                    mgAdInfo = preLoadCallbackRegister.getMgAdInfo();
                }

                // ecpm stays 0 when the callback register or its ad info is absent. Only a
                // positive value is sent, and it goes as text: 1.25 becomes "1.25", while 0 or a
                // negative value adds no key.
                double ecpm = 0;
                if (mgAdInfo != null) {
                    ecpm = mgAdInfo.getUSDEcpm();
                }

                if (ecpm > 0) {
                    jsonObject.put(StringDecoder.d(31857), String.valueOf(ecpm));
                }
            }

            // The order of this array sets the key names. values[0] goes out as "value1" and
            // values[28] as "value29", and putOpt skips null entries.
            String[] values = {value1, value2, value3, value4, value5, value6, value7, value8, value9, value10,
                    value11, value12, value13, value14, value15, value16, value17, value18, value19, value20,
                    value21, value22, value23, value24, value25, value26, value27, value28, value29};
            for (int i = 0; i < values.length; i++) {
                jsonObject.putOpt("value" + (i + 1), values[i]);
            }
            // putOpt adds nothing when the value is null, so unset report fields leave no key.
            jsonObject.putOpt("key", key);
            jsonObject.putOpt("placementId", placementId);
            jsonObject.putOpt("format", format);
            jsonObject.putOpt("segmentId", segmentId);
            jsonObject.putOpt("groupName", groupName);
            jsonObject.putOpt("customValue", customValue);
            jsonObject.putOpt("customData", customData);
            jsonObject.putOpt("settingVersion", settingVersion);
            jsonObject.putOpt("sourceId", sourceId);
            jsonObject.putOpt("adSourceId", adSourceId);
            jsonObject.putOpt("sessionId", sessionId);
            jsonObject.putOpt("label", label);
            jsonObject.putOpt("subLabel", subLabel);
            jsonObject.putOpt("timestamp", timestamp);
            jsonObject.putOpt("status", status);
            jsonObject.putOpt("placementHash", placementHash);
            jsonObject.put("mode", mode);
            jsonObject.putOpt("mediationId", mediationId);
            jsonObject.putOpt("mediationType", mediationType);
            jsonObject.putOpt("mediationValue", mediationValue);
            // Any value other than 1, including 0, is left out.
            if (adxMode == 1) {
                jsonObject.put("adxMode", adxMode);
            }

            // Uses its own decoded key, written only for positive counts.
            if (sendCount > 0) {
                jsonObject.put(StringDecoder.d(16555), sendCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Assigned only through setAdRequest, and read only by toJson to reach the preload info.
     */
    private ATAdRequest adRequest;

    /**
     * Replaces channelSource on every call. A non-null request supplies its own channel source,
     * and null falls back to the current debug level. Calling this after copyFromConfig therefore
     * overrides the channelSource that copyFromConfig set.
     */
    public void setAdRequest(ATAdRequest adRequest) {
        if (adRequest != null) {
            channelSource = adRequest.getChannelSource();
        } else {
            channelSource = SdkCore.getInstance().getDebugLevel();
        }

        this.adRequest = adRequest;
    }

    /** The ids and format of an own ad item's event (the fields of the same names). */
    public void copyFromContext(TrackContext context) {
        if (context != null) {
            // Overwrites any requestId given to the constructor. A null context changes nothing.
            placementId = context.placementId;
            requestId = context.requestId;
            // String.valueOf stores the format as text, so a numeric format such as 2 becomes "2".
            format = String.valueOf(context.format);
        }
    }

    /**
     * Passes only the offer's ATAdRequest on to setAdRequest. If the offer holds no request,
     * channelSource falls back to the debug level.
     */
    public void copyFromOffer(AdOffer offer) {
        if (offer != null) {
            setAdRequest(offer.adRequest);
        }
    }

    /**
     * Copies the payload's request fields one by one, using String.valueOf for those that are
     * turned into text, so a numeric value such as 3 becomes "3". Fields without a matching getter
     * keep their current values. A null payload changes nothing.
     */
    public void copyFromPayload(AdRequestPayload adRequestPayload) {
        if (adRequestPayload != null) {
            adSlotId = adRequestPayload.getAdSlotId();
            adType = String.valueOf(adRequestPayload.getAdType());
            requestId = adRequestPayload.getRequestId();
            networkType = String.valueOf(adRequestPayload.getNetworkType());
            sdkVersion = String.valueOf(adRequestPayload.getSdkVersion());
            deviceModel = String.valueOf(adRequestPayload.getHostFlag());
            adWidth = adRequestPayload.getHostType();
            adHeight = adRequestPayload.getRequestSide();
            osVersion = String.valueOf(adRequestPayload.getOsVersion());
            placementExtra = adRequestPayload.getPlacementExtra();
            placementExtraTwo = adRequestPayload.getPlacementExtraTwo();
            jsonArrayData = adRequestPayload.getJsonArrayData();
            requestSign = adRequestPayload.getRequestSign();

            // Runs last, so channelSource ends up taken from the payload's own ATAdRequest, or
            // from the debug level when that request is null.
            setAdRequest(adRequestPayload.getAdRequest());
        }
    }

    /**
     * Copies slot, type, version, network, array data and signature from the config. A null config
     * changes nothing.
     */
    public void copyFromConfig(AdConfig3 adConfig) {
        if (adConfig != null) {
            adSlotId = adConfig.adSlotId;
            adType = adConfig.adType;
            sdkVersion = String.valueOf(adConfig.sdkVersion);
            networkType = String.valueOf(adConfig.networkType);
            jsonArrayData = adConfig.jsonArrayData;
            requestSign = adConfig.requestSign;
            // Sets channelSource directly without storing an ATAdRequest, so toJson adds no
            // preload data through this path. A later setAdRequest call overrides this value.
            channelSource = adConfig.channelSource;
        }
    }

    /**
     * Forwards only the params' ATAdRequest to setAdRequest. A null params object changes nothing.
     */
    public void copyFromParams(AdRequestParams adRequestParams) {
        if (adRequestParams != null) {
            setAdRequest(adRequestParams.adRequest);
        }
    }

    /**
     * Reaches setAdRequest through the config's offer and copyFromOffer, so only channelSource and
     * the stored request change.
     */
    public void copyFromPlacementConfig(PlacementConfig placementConfig) {
        if (placementConfig != null) {
            copyFromOffer(placementConfig.getAdOffer());
        }
    }
}
