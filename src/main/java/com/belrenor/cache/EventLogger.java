/*
 * Builds analytics report records for ad, request and account events and hands them to a
 * background executor. Each static log method creates a ReportRecord and stamps its appKey with a
 * string from StringDecoder. Most then copy shared request data in with fillFromData; a few set
 * app fields directly instead. Each then fills the record's slot fields (carrier, countryCode,
 * languageCode, timeZone and onward) with event-specific values and passes it to dispatchEvent,
 * which checks SdkCore readiness before scheduling a ReportTask. matchesFilter and matchesRule are
 * separate predicates that test a record's appKey, groupName and subGroupName against maps held in
 * an AdConfig2.
 */
package com.belrenor.cache;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.account.Account;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adextra.TimingInfo;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.appcontext.LifecycleTracker;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.device2.TextConverter;
import com.belrenor.events.ReportData;
import com.belrenor.events.ReportRecord;
import com.belrenor.model2.BuilderHelper;
import com.belrenor.sdk.core.bridge.entity.AppInfoEntity;
import com.belrenor.ad2.TargetingConfig;
import com.belrenor.thread.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import support.text.ConcatHelper;

/**
 * Abstract so it cannot be instantiated directly; every method is static and either builds and
 * dispatches a ReportRecord or tests one against a config.
 */
public abstract class EventLogger {
    public static String EMPTY = "";

    /**
     * All durations are differences of TimingInfo timestamps. Example: requestStart 1000,
     * responseTime 1300, finishTime 1800 gives localeName "800", connectionQuality "300" and
     * orientation "500". requestInfo and timing must be non-null. A null ad is allowed: carrier
     * becomes empty and memoryLevel takes the second string.
     */
    public static void logTimingEvent(AdData ad, AdRequestInfo requestInfo, String reason, TimingInfo timing, boolean success, int status) {
        // The second constructor argument is the fixed value 66, not requestInfo.platformType as in
        // most other loggers.
        ReportRecord record = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(66));
        record.appKey = StringDecoder.decode(92637);
        record.fillFromData(requestInfo);
        record.carrier = ad != null ? ad.adId : "";
        record.countryCode = StringDecoder.decode(1843);
        record.languageCode = String.valueOf(requestInfo.adType);
        // When reason is null or empty this method leaves timeZone as it was after fillFromData.
        if (!TextUtils.isEmpty(reason)) {
            record.timeZone = reason;
        }
        record.localeName = String.valueOf(timing.finishTime - timing.requestStart);
        record.connectionQuality = String.valueOf(timing.responseTime - timing.requestStart);
        // The strings decoded from 21 and 1183 act as a two-valued flag for memoryLevel,
        // batteryLevel and density: first when the condition holds, second otherwise.
        String first = StringDecoder.decode(21);
        String second = StringDecoder.decode(1183);
        if (ad != null) {
            record.memoryLevel = ad.preloadFlag == 1 ? first : second;
        } else {
            record.memoryLevel = second;
        }
        record.storageLevel = String.valueOf(timing.renderEnd - timing.renderStart);
        record.batteryLevel = requestInfo.cached ? first : second;
        record.orientation = String.valueOf(timing.finishTime - timing.responseTime);
        // density is first on success and second on failure; the negated test only swaps the
        // branch order.
        record.density = !success ? second : first;
        // The download span is written only when both timestamps are positive, so an unset start
        // or end leaves resolution unset instead of a meaningless difference. Example: start 1200,
        // end 1450 gives "250"; start 0 skips it.
        long start = timing.downloadStart;
        if (start > 0) {
            long end = timing.downloadEnd;
            if (end > 0) {
                record.resolution = String.valueOf(end - start);
            }
        }
        record.dpi = String.valueOf(status);
        dispatchEvent(record);
    }

    /**
     * requestInfo is dereferenced without a check, so it must be non-null. baseAdData may be null
     * or a non-AdData subtype, which leaves carrier and countryCode unset; storageLevel is also
     * unset when baseAdData or its adRequest is null.
     */
    public static void logProgressEvent(BaseAdData baseAdData, AdRequestInfo requestInfo, int state, boolean failed, int code, String message, int retry, int status) {
        AdSettings2 settings;
        ReportRecord record = new ReportRecord(null, null);
        record.appKey = StringDecoder.decode(92642);
        record.fillFromData(requestInfo);
        if (baseAdData instanceof AdData) {
            AdData ad = (AdData) baseAdData;
            record.carrier = ad.imageUrl;
            record.countryCode = ad.adId;
        }
        String first = StringDecoder.decode(21);
        // languageCode takes the 1843 string when failed, otherwise the same 21 string that
        // timeZone falls back to below.
        record.languageCode = failed ? StringDecoder.decode(1843) : first;
        // A positive code marks error detail: timeZone carries the code, and the optional message
        // and retry fill the next two slots. A zero or negative code puts the 21 string in
        // timeZone and ignores message and retry. Example: code 404, retry 0 gives timeZone "404"
        // with connectionQuality unset.
        if (code > 0) {
            record.timeZone = String.valueOf(code);
            if (!TextUtils.isEmpty(message)) {
                record.localeName = message;
            }
            if (retry > 0) {
                record.connectionQuality = String.valueOf(retry);
            }
        } else {
            record.timeZone = first;
        }
        record.memoryLevel = String.valueOf(requestInfo.adType);
        // Combined null guard and assignment: settings is read only after baseAdData is known to
        // be non-null.
        if (!(baseAdData == null || (settings = baseAdData.adRequest) == null)) {
            record.storageLevel = settings.slotName;
        }
        record.batteryLevel = String.valueOf(state);
        record.orientation = String.valueOf(status);
        dispatchEvent(record);
    }

    /**
     * Reports paired name and value lists for one of five list types. Any other type, a null
     * requestInfo, or an empty names or values list dispatches nothing.
     */
    public static void logListEvent(AdData ad, AdRequestInfo requestInfo, int type, ArrayList names, ArrayList values, LinkedHashMap extras) {
        String extrasJson;
        if (requestInfo != null) {
            // Accepted type codes map to kinds as 8→1, 9→2, 24→3, 10→4, 36→5. The final else only
            // ever sees 36 because the outer test has already narrowed type.
            if (type == 8 || type == 9 || type == 24 || type == 10 || type == 36) {
                // Every exception is swallowed here. A null names list or null ad, both
                // dereferenced without checks, therefore drops the event instead of reaching the
                // caller.
                try {
                    if (!names.isEmpty() && values != null && !values.isEmpty()) {
                        int kind = 1;
                        if (type == 8) {
                            kind = 1;
                        } else if (type == 9) {
                            kind = 2;
                        } else if (type == 24) {
                            kind = 3;
                        } else if (type == 10) {
                            kind = 4;
                        } else {
                            kind = 5;
                        }
                        ReportRecord record = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(requestInfo.platformType));
                        record.appKey = StringDecoder.decode(92636);
                        record.fillFromData(requestInfo);
                        record.carrier = String.valueOf(ad.imageUrl);
                        record.countryCode = ad.adId;
                        record.languageCode = String.valueOf(kind);
                        // Names and values are written as two separate JSON arrays; the record
                        // links an entry to its partner only by position.
                        record.timeZone = new JSONArray(names).toString();
                        record.localeName = new JSONArray(values).toString();
                        // With no extras, the string decoded from 9001 is stored instead of
                        // serializing an empty map.
                        if (extras == null || extras.isEmpty()) {
                            extrasJson = StringDecoder.decode(9001);
                        } else {
                            extrasJson = new JSONObject(extras).toString();
                        }
                        // The extras go to the field that matches the list kind
                        if (kind == 1) {
                            record.connectionQuality = extrasJson;
                        } else if (kind == 2) {
                            record.memoryLevel = extrasJson;
                        } else if (kind == 3) {
                            record.storageLevel = extrasJson;
                        } else if (kind == 4) {
                            record.batteryLevel = extrasJson;
                        } else {
                            record.orientation = extrasJson;
                        }
                        dispatchEvent(record);
                    }
                } catch (Throwable unused) {
                }
            }
        }
    }

    /**
     * errorCode 0 means success: kind 1 and no error slot. Any other value gives kind 2 and writes
     * the code to connectionQuality. requestInfo.extraInfo is dereferenced without a check and
     * must be non-null.
     */
    public static void logAdSlot(AdRequestInfo requestInfo, BaseAdData baseAdData, String source, String detail, int errorCode) {
        if (requestInfo != null && baseAdData != null) {
            int kind = 1;
            boolean success = errorCode == 0;
            ReportRecord record = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(requestInfo.platformType));
            record.appKey = StringDecoder.decode(92631);
            record.fillFromData(requestInfo);
            record.carrier = baseAdData.adId;
            record.countryCode = String.valueOf(requestInfo.extraInfo.sourceType);
            if (!success) {
                kind = 2;
            }
            record.languageCode = String.valueOf(kind);
            record.timeZone = source;
            record.localeName = detail;
            if (!success) {
                record.connectionQuality = String.valueOf(errorCode);
            }
            dispatchEvent(record);
        }
    }

    /**
     * Carries no AdRequestInfo, so fillFromData is skipped and appPackage is set directly.
     * memoryLevel is 1 or 0 depending on ResourceUtils.isEnabled for the SDK app context.
     */
    public static void logRequestEvent(String name, String type, String status, String detail, String packageName, String reason, String message) {
        ReportRecord record = new ReportRecord(null, null);
        record.appKey = StringDecoder.decode(92651);
        record.appPackage = packageName;
        record.carrier = name;
        record.countryCode = type;
        record.languageCode = status;
        record.timeZone = detail;
        record.localeName = reason;
        record.connectionQuality = message;
        record.memoryLevel = String.valueOf(ResourceUtils.isEnabled(SdkCore.getInstance().appContext) ? 1 : 0);
        // Requires ConfigManager to return a non-null config. Only targetingInfo may be null, in
        // which case storageLevel defaults to "1".
        TargetingConfig targetingInfo = ConfigManager.getInstance().getConfig().targetingInfo;
        record.storageLevel = String.valueOf(targetingInfo != null ? targetingInfo.mode : 1);
        dispatchEvent(record);
    }

    /**
     * Every optional numeric slot is filled only for positive values, so zero leaves that slot
     * unset. A null baseAdData skips carrier and localeName, and a null requestInfo skips
     * countryCode and orientation.
     */
    public static void logResourceEvent(BaseAdData baseAdData, AdRequestInfo requestInfo, boolean success, String reason, double downloaded, double total, long loadTime, long renderTime, long waitTime, int count) {
        ReportRecord reportRecord = new ReportRecord(null, null);
        reportRecord.appKey = StringDecoder.decode(92645);
        reportRecord.fillFromData(requestInfo);
        if (baseAdData != null) {
            reportRecord.carrier = String.valueOf(baseAdData.getOrientation());
            if (baseAdData instanceof AdData) {
                AdData ad = (AdData) baseAdData;
                reportRecord.languageCode = ad.imageUrl;
                reportRecord.timeZone = ad.adId;
            }
            reportRecord.localeName = baseAdData.primaryUrl;
        }
        if (requestInfo != null) {
            reportRecord.countryCode = String.valueOf(requestInfo.adType);
            AdSettings2 settings = requestInfo.extraInfo;
            if (settings != null) {
                reportRecord.orientation = String.valueOf(settings.bitrate);
            }
        }
        reportRecord.connectionQuality = success ? StringDecoder.decode(21) : StringDecoder.decode(1843);
        if (!TextUtils.isEmpty(reason)) {
            reportRecord.memoryLevel = reason;
        }
        // Sizes are reported in kilobytes
        if (downloaded > 0.0d) {
            // Example: 5000 bytes / 1024 = 4.88, which rounds to "5". Sizes under 512 bytes round
            // to "0" but are still written, because the test is on the raw byte count.
            reportRecord.storageLevel = String.valueOf(Math.round(downloaded / 1024.0d));
        }
        if (total > 0.0d) {
            reportRecord.batteryLevel = String.valueOf(Math.round(total / 1024.0d));
        }
        if (loadTime > 0) {
            reportRecord.density = String.valueOf(loadTime);
        }
        if (renderTime > 0) {
            reportRecord.resolution = String.valueOf(renderTime);
        }
        if (waitTime > 0) {
            reportRecord.dpi = String.valueOf(waitTime);
        }
        if (count > 0) {
            reportRecord.sdkBuild = String.valueOf(count);
        }
        dispatchEvent(reportRecord);
    }

    /**
     * Each argument goes to one slot in order, with no null or empty checks. The timestamp is
     * turned into text by ConcatHelper with an empty prefix.
     */
    public static void logRawEvent(AdRequestInfo requestInfo, String label, String source, String target, String action, long timestamp, String status, String reason, String detail, String extra, String note, String message) {
        ReportRecord record = new ReportRecord(null, null);
        record.appKey = StringDecoder.decode(92635);
        record.fillFromData(requestInfo);
        record.carrier = label;
        record.countryCode = source;
        record.languageCode = target;
        record.timeZone = action;
        record.localeName = ConcatHelper.concat("", timestamp);
        record.connectionQuality = status;
        record.memoryLevel = reason;
        record.storageLevel = detail;
        record.batteryLevel = extra;
        record.orientation = note;
        record.density = message;
        dispatchEvent(record);
    }

    /**
     * Both inputs must be non-null or nothing is sent. When extraInfo is null, languageCode,
     * connectionQuality, memoryLevel and storageLevel stay unset.
     */
    public static void logVisibilityEvent(BaseAdData baseAdData, AdRequestInfo requestInfo, boolean visible, boolean clicked) {
        String display;
        if (baseAdData != null && requestInfo != null) {
            ReportRecord reportRecord = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(requestInfo.platformType));
            reportRecord.appKey = StringDecoder.decode(92646);
            reportRecord.fillFromData(requestInfo);
            reportRecord.carrier = baseAdData.adId;
            if (baseAdData instanceof AdData) {
                reportRecord.countryCode = ((AdData) baseAdData).imageUrl;
            }
            AdSettings2 settings = requestInfo.extraInfo;
            if (settings != null) {
                reportRecord.languageCode = String.valueOf(settings.playCount);
                reportRecord.connectionQuality = String.valueOf(requestInfo.extraInfo.displayMode);
                // displayMode 2 reports the single displayValue. Any other mode reports
                // displayList's toString, such as "[a, b]", or an empty string when the list is
                // null.
                if (requestInfo.extraInfo.displayMode == 2) {
                    display = String.valueOf(requestInfo.extraInfo.displayValue);
                } else {
                    List list = requestInfo.extraInfo.displayList;
                    if (list != null) {
                        display = list.toString();
                    } else {
                        display = "";
                    }
                }
                reportRecord.memoryLevel = display;
                reportRecord.storageLevel = String.valueOf(requestInfo.extraInfo.viewCount);
            }
            String second = StringDecoder.decode(1843);
            String first = StringDecoder.decode(21);
            // Two independent flags, each mapped to the 21 string when true and the 1843 string
            // when false.
            reportRecord.timeZone = visible ? first : second;
            reportRecord.localeName = clicked ? first : second;
            dispatchEvent(reportRecord);
        }
    }

    /**
     * Media properties come from baseAdData.adRequest. When it is null, each property slot gets an
     * empty string rather than staying unset.
     */
    public static void logMediaEvent(BaseAdData baseAdData, AdRequestInfo requestInfo, boolean success, long duration, int errorCode, String errorMessage, long size, String url) {
        String mediaUrl;
        String widthText;
        String heightText;
        String durationText;
        String sizeText;
        if (baseAdData != null && requestInfo != null) {
            ReportRecord record = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(requestInfo.platformType));
            record.appKey = StringDecoder.decode(92644);
            record.fillFromData(requestInfo);
            record.carrier = baseAdData.adId;
            if (baseAdData instanceof AdData) {
                record.countryCode = ((AdData) baseAdData).imageUrl;
            }
            record.languageCode = success ? StringDecoder.decode(21) : StringDecoder.decode(1843);
            record.timeZone = String.valueOf(duration);
            AdSettings2 settings = baseAdData.adRequest;
            String empty = "";
            if (settings != null) {
                mediaUrl = settings.mediaUrl;
            } else {
                mediaUrl = "";
            }
            record.localeName = mediaUrl;
            if (settings != null) {
                // appendValue with a fresh builder and an empty suffix gives the field's text
                // form.
                widthText = BuilderHelper.appendValue(new StringBuilder(), baseAdData.adRequest.width, "");
            } else {
                widthText = "";
            }
            record.connectionQuality = widthText;
            if (baseAdData.adRequest != null) {
                heightText = BuilderHelper.appendValue(new StringBuilder(), baseAdData.adRequest.height, "");
            } else {
                heightText = "";
            }
            record.memoryLevel = heightText;
            if (baseAdData.adRequest != null) {
                durationText = BuilderHelper.appendValue(new StringBuilder(), baseAdData.adRequest.duration, "");
            } else {
                durationText = "";
            }
            record.storageLevel = durationText;
            // Error code and message are written only on failure; on success those slots stay
            // unset even if the caller passes values.
            if (!success) {
                record.batteryLevel = String.valueOf(errorCode);
                record.orientation = errorMessage;
            }
            if (size > 0) {
                record.density = String.valueOf(size);
            }
            record.resolution = url;
            if (baseAdData.adRequest != null) {
                sizeText = BuilderHelper.appendValue(new StringBuilder(), baseAdData.adRequest.fileSize, "");
            } else {
                sizeText = empty;
            }
            record.dpi = sizeText;
            dispatchEvent(record);
        }
    }

    /**
     * Sent only for AdData instances with a non-null request; any other BaseAdData subtype is
     * dropped without a record.
     */
    public static void logBasicEvent(BaseAdData baseAdData, AdRequestInfo requestInfo) {
        if (baseAdData != null && requestInfo != null && (baseAdData instanceof AdData)) {
            ReportRecord record = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(requestInfo.platformType));
            record.appKey = StringDecoder.decode(92639);
            record.fillFromData(requestInfo);
            record.carrier = baseAdData.adId;
            record.countryCode = baseAdData.summary;
            record.languageCode = ((AdData) baseAdData).imageUrl;
            dispatchEvent(record);
        }
    }

    /**
     * No AdRequestInfo is used, so identity fields come straight from the ad, which must be
     * non-null. The two lists go into one JSON object under two decoded keys. If building it
     * throws, timeZone stays unset but the record is still dispatched.
     */
    public static void logLoadEvent(AdData ad, ArrayList names, ArrayList values) {
        ReportRecord record = new ReportRecord(null, null);
        record.appKey = StringDecoder.decode(92638);
        record.appName = ad.reportUrl;
        record.tagsJson = ad.keyword;
        record.tag = ad.tag;
        record.carrier = ad.adId;
        record.countryCode = ad.description;
        record.languageCode = ad.imageUrl;
        try {
            JSONObject json = new JSONObject();
            JSONArray namesArray = new JSONArray(names);
            JSONArray valuesArray = new JSONArray(values);
            json.put(StringDecoder.decode(412), namesArray);
            json.put(StringDecoder.decode(11436), valuesArray);
            record.timeZone = json.toString();
        } catch (Throwable unused) {
        }
        dispatchEvent(record);
    }

    /**
     * count is always written, zero included, while limit is written only when positive.
     */
    public static void logCountEvent(BaseAdData baseAdData, AdRequestInfo requestInfo, int count, int limit) {
        if (baseAdData != null && requestInfo != null) {
            ReportRecord record = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(requestInfo.platformType));
            record.appKey = StringDecoder.decode(92640);
            record.fillFromData(requestInfo);
            record.carrier = baseAdData.adId;
            if (baseAdData instanceof AdData) {
                record.countryCode = ((AdData) baseAdData).imageUrl;
            }
            record.languageCode = String.valueOf(count);
            if (limit > 0) {
                record.timeZone = String.valueOf(limit);
            }
            record.localeName = String.valueOf(baseAdData.loadCount);
            record.connectionQuality = baseAdData.requestId;
            record.memoryLevel = baseAdData.responseId;
            dispatchEvent(record);
        }
    }

    /**
     * Every logger here ends in this method. On the ready path the record is queued on
     * TaskExecutor as a ReportTask with a 0L delay and the argument 8, so the caller returns
     * without sending anything synchronously.
     */
    public static void dispatchEvent(ReportRecord record) {
        // Without a ready SDK the record is only forwarded on the mediation path
        if (SdkCore.getInstance().appContext == null || !SdkCore.getInstance().validated) {
            AppInfoEntity appInfoEntity = DeviceUtils2.appInfo;
            // Among its conditions, this branch needs mediation platform 1, a non-null lifecycle
            // context and an appKey equal to the 92647 string. It then overwrites storageLevel
            // with the 21 string and submits the record's JSON in a MediationReportTask.
            if (appInfoEntity != null && appInfoEntity.getMediationPlatform() == 1 && !TextUtils.isEmpty("")) {
                String converted = TextConverter.convert("");
                Context context = LifecycleTracker.getInstance().appContext;
                if (context != null && record.appKey.equals(StringDecoder.decode(92647))) {
                    record.storageLevel = StringDecoder.decode(21);
                    String json = record.toJson().toString();
                    TaskExecutor.getInstance().execute(new MediationReportTask(context, converted, json));
                }
            }
            return;
        }
        TaskExecutor.getInstance().execute(new ReportTask(record), 0L, 8);
    }

    /**
     * timeZone is end − start, so 1000 and 1750 give "750". Nothing checks the order, so an end
     * before start yields a negative value. packageName overrides appPackage only when non-empty.
     */
    public static void logDurationEvent(String name, String packageName, long start, long end) {
        ReportRecord record = new ReportRecord(null, null);
        record.appKey = StringDecoder.decode(92649);
        if (!TextUtils.isEmpty(packageName)) {
            record.appPackage = packageName;
        }
        record.carrier = name;
        record.countryCode = String.valueOf(start);
        record.languageCode = String.valueOf(end);
        record.timeZone = String.valueOf(end - start);
        dispatchEvent(record);
    }

    /**
     * Minimal record with no request data: only appVersion and the first three slots are filled.
     */
    public static void logSimpleEvent(String value, String name, String version, String detail) {
        ReportRecord record = new ReportRecord(null, null);
        record.appKey = StringDecoder.decode(92650);
        record.appVersion = version;
        record.carrier = name;
        record.countryCode = value;
        record.languageCode = detail;
        dispatchEvent(record);
    }

    /**
     * Both inputs must be non-null. languageCode falls back to the request id when reason is null
     * or empty.
     */
    public static void logPlayEvent(BaseAdData baseAdData, AdRequestInfo requestInfo, int state, boolean success, int duration, String reason) {
        String result;
        if (baseAdData != null && requestInfo != null) {
            ReportRecord record = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(requestInfo.platformType));
            record.appKey = StringDecoder.decode(92641);
            record.fillFromData(requestInfo);
            record.carrier = baseAdData.adId;
            if (baseAdData instanceof AdData) {
                record.countryCode = ((AdData) baseAdData).imageUrl;
            }
            if (reason == null || reason.isEmpty()) {
                record.languageCode = baseAdData.requestId;
            } else {
                record.languageCode = reason;
            }
            record.timeZone = baseAdData.responseId;
            record.localeName = String.valueOf(state);
            // connectionQuality is set, to the 21 string, only when state is not 1 and success is
            // true; otherwise it stays unset.
            if (state != 1 && success) {
                if (success) {
                    result = StringDecoder.decode(21);
                } else {
                    result = StringDecoder.decode(1843);
                }
                record.connectionQuality = result;
            }
            // Duration is reported only for state 3 and only when positive.
            if (state == 3 && duration > 0) {
                record.memoryLevel = String.valueOf(duration);
            }
            dispatchEvent(record);
        }
    }

    /**
     * Unlike most ad loggers here, the second constructor argument is the string decoded from
     * 14915 rather than platformType. The status code, message and detail all come from
     * baseAdData.
     */
    public static void logNamedEvent(String name, BaseAdData baseAdData, AdRequestInfo requestInfo) {
        if (requestInfo != null && baseAdData != null) {
            ReportRecord reportRecord = new ReportRecord(String.valueOf(requestInfo.adType), StringDecoder.decode(14915));
            reportRecord.appKey = StringDecoder.decode(92648);
            reportRecord.fillFromData(requestInfo);
            if (baseAdData instanceof AdData) {
                AdData ad = (AdData) baseAdData;
                reportRecord.carrier = String.valueOf(ad.imageUrl);
                reportRecord.countryCode = String.valueOf(ad.adId);
            }
            reportRecord.languageCode = baseAdData.statusCode;
            reportRecord.timeZone = baseAdData.statusMessage;
            reportRecord.localeName = baseAdData.statusDetail;
            reportRecord.connectionQuality = name;
            reportRecord.memoryLevel = String.valueOf(requestInfo.adType);
            dispatchEvent(reportRecord);
        }
    }

    /**
     * A ready debugger passes every record. Otherwise a match of subGroupName against the JSON
     * array stored in config.videoUrl passes. Failing that, optionMap must contain the appKey, and
     * when groupName is present the mapped value must also contain it as a substring.
     */
    public static boolean matchesFilter(AdConfig2 config, ReportRecord record) {
        if (SdkCore.getInstance().isDebuggerReady()) {
            return true;
        }
        if (!TextUtils.isEmpty(config.videoUrl) && !TextUtils.isEmpty(record.subGroupName)) {
            // A malformed array is ignored, and evaluation falls through to the optionMap checks.
            try {
                JSONArray jSONArray = new JSONArray(config.videoUrl);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    if (TextUtils.equals(record.subGroupName, jSONArray.optString(i))) {
                        return true;
                    }
                }
            } catch (Throwable unused) {
            }
        }
        if (config.optionMap == null) {
            return false;
        }
        // Example: with optionMap {"k": "g1,g2"}, appKey "k" passes with an empty groupName or
        // with "g2", and fails with "g3". Because the match is by substring, "g" also passes.
        if (TextUtils.isEmpty(record.groupName)) {
            if (config.optionMap.containsKey(record.appKey)) {
                return true;
            }
            return false;
        } else if (!config.optionMap.containsKey(record.appKey)) {
            return false;
        } else {
            String value = config.optionMap.get(record.appKey);
            if (TextUtils.isEmpty(value) || !value.contains(record.groupName)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Records keyed by the 58709 string always pass. Otherwise appKey, subGroupName and groupName
     * must all be non-empty, and bannerMap must map the appKey to a nested map.
     */
    public static boolean matchesRule(AdConfig2 config, ReportRecord record) {
        if (StringDecoder.decode(58709).equals(record.appKey)) {
            return true;
        }
        if (TextUtils.isEmpty(record.appKey) || TextUtils.isEmpty(record.subGroupName) || TextUtils.isEmpty(record.groupName)) {
            return false;
        }
        String key = record.appKey;
        Map rules = config.bannerMap;
        Map ruleMap = null;
        if (rules != null) {
            ruleMap = (Map) rules.get(key);
        }
        if (ruleMap == null) {
            return false;
        }
        // When the nested map has the 1183 entry, only that value is checked and the subGroupName
        // entry is ignored. Otherwise the subGroupName entry must exist and contain groupName.
        // Example: {"s1": "gA|gB"} with subGroupName "s1" and groupName "gB" passes.
        String primaryKey = StringDecoder.decode(1183);
        if (ruleMap.containsKey(primaryKey)) {
            String value = (String) ruleMap.get(primaryKey);
            if (TextUtils.isEmpty(value) || !value.contains(record.groupName)) {
                return false;
            }
            return true;
        } else if (!ruleMap.containsKey(record.subGroupName)) {
            return false;
        } else {
            String value = (String) ruleMap.get(record.subGroupName);
            if (TextUtils.isEmpty(value) || !value.contains(record.groupName)) {
                return false;
            }
            return true;
        }
    }

    /**
     * No null guards: the whole body is in a try, so a null requestInfo or baseAdData throws there
     * and the event is dropped without the caller seeing it. Only imageUrl requires AdData; adId,
     * orientation, source name and version are read from any BaseAdData.
     */
    public static void logTrackedEvent(int code, AdRequestInfo requestInfo, BaseAdData baseAdData) {
        try {
            ReportRecord reportRecord = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(requestInfo.platformType));
            reportRecord.appKey = StringDecoder.decode(92654);
            reportRecord.fillFromData(requestInfo);
            if (baseAdData instanceof AdData) {
                reportRecord.carrier = ((AdData) baseAdData).imageUrl;
            }
            reportRecord.countryCode = requestInfo.slotId;
            reportRecord.languageCode = baseAdData.adId;
            reportRecord.timeZone = String.valueOf(baseAdData.getOrientation());
            reportRecord.localeName = baseAdData.sourceName;
            reportRecord.connectionQuality = baseAdData.sourceVersion;
            reportRecord.memoryLevel = String.valueOf(code);
            dispatchEvent(reportRecord);
        } catch (Throwable unused) {
        }
    }

    /**
     * Both inputs must be non-null. Image url and render type are added only for AdData instances.
     */
    public static void logSecondaryEvent(int code, AdRequestInfo requestInfo, BaseAdData baseAdData) {
        if (baseAdData != null && requestInfo != null) {
            ReportRecord reportRecord = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(requestInfo.platformType));
            reportRecord.appKey = StringDecoder.decode(92653);
            reportRecord.fillFromData(requestInfo);
            reportRecord.carrier = baseAdData.adId;
            if (baseAdData instanceof AdData) {
                AdData ad = (AdData) baseAdData;
                reportRecord.countryCode = ad.imageUrl;
                reportRecord.languageCode = String.valueOf(ad.renderType);
            }
            reportRecord.timeZone = String.valueOf(code);
            dispatchEvent(reportRecord);
        }
    }

    /**
     * baseAdData is dereferenced without a check, so a null one throws inside the try and nothing
     * is sent. A non-empty message is wrapped as a one-element JSON array, so "timeout" becomes
     * ["timeout"].
     */
    public static void logErrorEvent(BaseAdData baseAdData, AdRequestInfo requestInfo, String type, String message) {
        if (requestInfo != null) {
            try {
                ReportRecord record = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(requestInfo.platformType));
                record.appKey = StringDecoder.decode(92643);
                record.fillFromData(requestInfo);
                record.carrier = baseAdData.adId;
                record.countryCode = requestInfo.slotId;
                record.languageCode = type;
                if (message != null && !message.isEmpty()) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(message);
                    record.timeZone = new JSONArray(arrayList).toString();
                }
                // sdkStatus is attached only for the type equal to the 5286 string, and only when
                // adRequest exists.
                if (TextUtils.equals(type, StringDecoder.decode(5286)) && baseAdData.adRequest != null) {
                    record.localeName = String.valueOf(baseAdData.adRequest.sdkStatus);
                }
                dispatchEvent(record);
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Both inputs must be non-null. The ReportRecord gets null constructor arguments, and four
     * caller strings follow the ad id and orientation slots unchanged.
     */
    public static void logAdDetail(AdRequestInfo requestInfo, BaseAdData baseAdData, String name, String value, String extra, String note) {
        if (requestInfo != null && baseAdData != null) {
            ReportRecord reportRecord = new ReportRecord(null, null);
            reportRecord.appKey = StringDecoder.decode(92633);
            reportRecord.fillFromData(requestInfo);
            reportRecord.carrier = baseAdData.adId;
            reportRecord.countryCode = String.valueOf(baseAdData.getOrientation());
            reportRecord.languageCode = name;
            reportRecord.timeZone = value;
            reportRecord.localeName = extra;
            reportRecord.connectionQuality = note;
            dispatchEvent(reportRecord);
        }
    }

    /**
     * languageCode is never set here. start, count and total are always written. retry is written
     * when zero or more, so a negative value omits it. duration and attempts are written only when
     * positive.
     */
    public static void logDetailedEvent(AdRequestInfo requestInfo, int code, String label, LinkedHashMap extras, int start, int count, int total, String detail, int status, int retry, long duration, String message, int attempts, boolean flagged) {
        ReportRecord reportRecord = new ReportRecord(null, null);
        reportRecord.appKey = StringDecoder.decode(92629);
        reportRecord.fillFromData(requestInfo);
        reportRecord.carrier = label;
        reportRecord.countryCode = String.valueOf(code);
        reportRecord.timeZone = String.valueOf(start);
        reportRecord.localeName = String.valueOf(count);
        reportRecord.connectionQuality = String.valueOf(total);
        reportRecord.memoryLevel = detail;
        reportRecord.storageLevel = String.valueOf(status);
        if (retry >= 0) {
            reportRecord.batteryLevel = String.valueOf(retry);
        }
        if (duration > 0) {
            reportRecord.orientation = String.valueOf(duration);
        }
        if (!TextUtils.isEmpty(message)) {
            reportRecord.density = message;
        }
        if (attempts > 0) {
            reportRecord.resolution = String.valueOf(attempts);
        }
        // Every extras key must be a String and every value a JSONArray. A value of another type
        // throws ClassCastException, which is swallowed: dpi stays unset and the record is still
        // sent.
        if (extras != null && extras.size() > 0) {
            try {
                JSONObject json = new JSONObject();
                for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                    json.put((String) entry.getKey(), (JSONArray) entry.getValue());
                }
                reportRecord.dpi = json.toString();
            } catch (Throwable unused) {
            }
        }
        if (flagged) {
            reportRecord.sdkBuild = StringDecoder.decode(21);
        }
        dispatchEvent(reportRecord);
    }

    /**
     * No null guard: requestInfo is dereferenced on the first line, so a null throws to the
     * caller. Platform type and ad type appear both as constructor arguments and again in the
     * carrier and languageCode slots.
     */
    public static void logAdStatus(AdRequestInfo requestInfo, BaseAdData baseAdData, int status, String message) {
        ReportRecord record = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(requestInfo.platformType));
        record.appKey = StringDecoder.decode(92630);
        record.fillFromData(requestInfo);
        record.carrier = String.valueOf(requestInfo.platformType);
        record.countryCode = requestInfo.slotId;
        record.languageCode = String.valueOf(requestInfo.adType);
        if (baseAdData instanceof AdData) {
            record.timeZone = ((AdData) baseAdData).imageUrl;
            record.localeName = ((AdData) baseAdData).adId;
        }
        record.connectionQuality = String.valueOf(status);
        record.memoryLevel = message;
        dispatchEvent(record);
    }

    /**
     * The record starts with an empty type string and a null platform. With a null account, only
     * carrier, countryCode, languageCode and appPackage are filled.
     */
    public static void logFormatEvent(boolean success, String packageName, Account account, long duration, int code) {
        String adId;
        ReportRecord record = new ReportRecord("", null);
        record.appKey = StringDecoder.decode(92652);
        if (account != null) {
            ReportData reportData = account.reportData;
            if (reportData != null) {
                record.fillFromData(reportData);
            }
            AdData ad = account.ad;
            // ad is declared as AdData, so this test only excludes null, and timeZone and
            // localeName are both set whenever ad is non-null.
            if (ad instanceof AdData) {
                record.timeZone = ad.imageUrl;
            }
            if (ad != null) {
                adId = ad.adId;
            } else {
                adId = "";
            }
            record.localeName = adId;
        }
        // The failure value is the 1183 string, whereas most loggers here pair 21 with 1843.
        record.carrier = success ? StringDecoder.decode(21) : StringDecoder.decode(1183);
        record.countryCode = String.valueOf(code);
        record.languageCode = String.valueOf(duration);
        record.appPackage = packageName;
        dispatchEvent(record);
    }

    /**
     * Both inputs must be non-null. The action code goes to timeZone after the ad id, the image
     * url for AdData, and the request id.
     */
    public static void logAdAction(int action, AdRequestInfo requestInfo, BaseAdData baseAdData) {
        if (baseAdData != null && requestInfo != null) {
            ReportRecord record = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(requestInfo.platformType));
            record.appKey = StringDecoder.decode(92628);
            record.fillFromData(requestInfo);
            record.carrier = baseAdData.adId;
            if (baseAdData instanceof AdData) {
                record.countryCode = ((AdData) baseAdData).imageUrl;
            }
            record.languageCode = baseAdData.requestId;
            record.timeZone = String.valueOf(action);
            dispatchEvent(record);
        }
    }

    /**
     * duration goes to batteryLevel only when positive, while message is always written, even if
     * it is null.
     */
    public static void logAdResult(AdRequestInfo requestInfo, BaseAdData baseAdData, String result, String detail, int status, int duration, String message) {
        if (requestInfo != null && baseAdData != null) {
            ReportRecord record = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(requestInfo.platformType));
            record.appKey = StringDecoder.decode(92632);
            record.fillFromData(requestInfo);
            record.carrier = baseAdData.adId;
            record.countryCode = String.valueOf(baseAdData.getOrientation());
            record.languageCode = result;
            record.timeZone = detail;
            record.localeName = String.valueOf(status);
            if (baseAdData instanceof AdData) {
                record.memoryLevel = String.valueOf(((AdData) baseAdData).imageUrl);
            }
            record.storageLevel = String.valueOf(requestInfo.adType);
            if (duration > 0) {
                record.batteryLevel = String.valueOf(duration);
            }
            record.orientation = message;
            dispatchEvent(record);
        }
    }

    /**
     * Uses the fixed 66 platform argument, like logTimingEvent. appName and appPackage are taken
     * from requestInfo's title and image url before fillFromData runs.
     */
    public static void logAdState(AdRequestInfo requestInfo, BaseAdData baseAdData, String label, String detail, boolean success, String reason, String message) {
        if (requestInfo != null && baseAdData != null) {
            ReportRecord record = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(66));
            record.appKey = StringDecoder.decode(92634);
            record.appName = requestInfo.title;
            record.appPackage = requestInfo.imageUrl;
            record.fillFromData(requestInfo);
            record.carrier = label;
            if (baseAdData instanceof AdData) {
                AdData ad = (AdData) baseAdData;
                record.countryCode = String.valueOf(ad.imageUrl);
                record.languageCode = String.valueOf(ad.adId);
            }
            record.timeZone = String.valueOf(requestInfo.adType);
            record.localeName = detail;
            record.connectionQuality = success ? StringDecoder.decode(21) : StringDecoder.decode(1843);
            record.memoryLevel = reason;
            record.storageLevel = message;
            dispatchEvent(record);
        }
    }
}
