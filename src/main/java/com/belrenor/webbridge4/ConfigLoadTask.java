/*
 * Parses a JSON configuration string into a ReportRecord, adds data from the web view's ad
 * request, and dispatches the record through EventLogger. The task reads adRequest from the
 * WTWebView when it runs, not when it is built, so the request attached at that moment is used. A
 * null or empty string produces no event. A string that fails to parse still produces an event,
 * with no JSON fields set.
 */
package com.belrenor.webbridge4;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.EventLogger;
import com.belrenor.events.ReportRecord;
import com.belrenor.sdk.basead.webtemplet.WTWebView;

import org.json.JSONObject;

public final class ConfigLoadTask implements Runnable {
    public final WTWebView webView;
    public final String configJson;

    public ConfigLoadTask(WTWebView webView, String configJson) {
        this.webView = webView;
        this.configJson = configJson;
    }

    @Override
    public final void run() {
        // These keys are decoded into locals once per run; the remaining keys are decoded inline
        // where they are read.
        String key31980 = StringDecoder.decode(31980);
        String key31981 = StringDecoder.decode(31981);
        String key31982 = StringDecoder.decode(31982);
        String key31983 = StringDecoder.decode(31983);
        String key31984 = StringDecoder.decode(31984);
        String key31985 = StringDecoder.decode(31985);
        String key31986 = StringDecoder.decode(31986);
        String key31987 = StringDecoder.decode(31987);
        String key2546 = StringDecoder.decode(2546);
        String key16545 = StringDecoder.decode(16545);
        String key31889 = StringDecoder.decode(31889);
        String key6729 = StringDecoder.decode(6729);
        String key16548 = StringDecoder.decode(16548);
        String key2735 = StringDecoder.decode(2735);
        String key31988 = StringDecoder.decode(31988);
        String key31989 = StringDecoder.decode(31989);
        String key16544 = StringDecoder.decode(16544);
        String key31990 = StringDecoder.decode(31990);
        String key16804 = StringDecoder.decode(16804);
        String key5011 = StringDecoder.decode(5011);
        String key1212 = StringDecoder.decode(1212);
        AdRequestInfo adRequestInfo = this.webView.adRequest;
        BaseAdData baseAdData = this.webView.adData;
        String json = this.configJson;
        // The ReportRecord is created only after this check, so nothing is dispatched for empty
        // input.
        if (!TextUtils.isEmpty(json)) {
            ReportRecord reportRecord = new ReportRecord();
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Only this constructor can throw for bad input; if it does, the catch below
                    // skips every field assignment.
                    JSONObject jsonObject = new JSONObject(json);
                    // Optional fields are set only when their key is present, so absent keys keep
                    // the ReportRecord defaults. optString turns non-string values into text; for
                    // example, 7 becomes "7".
                    if (jsonObject.has(key1212)) {
                        reportRecord.appKey = jsonObject.optString(key1212, "");
                    }
                    if (jsonObject.has(key5011)) {
                        reportRecord.requestId = jsonObject.optString(key5011, "");
                    }
                    if (jsonObject.has(key16804)) {
                        reportRecord.platform = jsonObject.optString(key16804, "");
                    }
                    if (jsonObject.has(key31990)) {
                        reportRecord.adUnitId = jsonObject.optString(key31990, "");
                    }
                    if (jsonObject.has(key16544)) {
                        reportRecord.cachedHash = jsonObject.optString(key16544, "");
                    }
                    if (jsonObject.has(key31989)) {
                        reportRecord.sortOrder = jsonObject.optString(key31989, "");
                    }
                    if (jsonObject.has(key31988)) {
                        reportRecord.adSource = jsonObject.optString(key31988, "");
                    }
                    if (jsonObject.has(key2735)) {
                        reportRecord.adFormat = jsonObject.optString(key2735, "");
                    }
                    if (jsonObject.has(key16548)) {
                        reportRecord.pageName = jsonObject.optString(key16548, "");
                    }
                    if (jsonObject.has(key6729)) {
                        reportRecord.itemIndex = jsonObject.optString(key6729, "");
                    }
                    if (jsonObject.has(key31889)) {
                        // If the key is present but its value cannot be read as a number, entryMode
                        // becomes 0.
                        reportRecord.entryMode = jsonObject.optInt(key31889, 0);
                    }
                    if (jsonObject.has(key16545)) {
                        reportRecord.status = jsonObject.optString(key16545, "");
                    }
                    if (jsonObject.has(key2546)) {
                        reportRecord.appName = jsonObject.optString(key2546, "");
                    }
                    if (jsonObject.has(key31987)) {
                        reportRecord.tagsJson = jsonObject.optString(key31987, "");
                    }
                    if (jsonObject.has(key31986)) {
                        reportRecord.tag = jsonObject.optString(key31986, "");
                    }
                    if (jsonObject.has(key31985)) {
                        reportRecord.carrier = jsonObject.optString(key31985, "");
                    }
                    if (jsonObject.has(key31984)) {
                        reportRecord.countryCode = jsonObject.optString(key31984, "");
                    }
                    if (jsonObject.has(key31983)) {
                        reportRecord.languageCode = jsonObject.optString(key31983, "");
                    }
                    if (jsonObject.has(key31982)) {
                        reportRecord.timeZone = jsonObject.optString(key31982, "");
                    }
                    if (jsonObject.has(key31981)) {
                        reportRecord.localeName = jsonObject.optString(key31981, "");
                    }
                    if (jsonObject.has(key31980)) {
                        reportRecord.connectionQuality = jsonObject.optString(key31980, "");
                    }
                    if (jsonObject.has(StringDecoder.decode(31991))) {
                        reportRecord.memoryLevel = jsonObject.optString(StringDecoder.decode(31991), "");
                    }
                    if (jsonObject.has(StringDecoder.decode(31992))) {
                        reportRecord.storageLevel = jsonObject.optString(StringDecoder.decode(31992), "");
                    }
                    if (jsonObject.has(StringDecoder.decode(31993))) {
                        reportRecord.batteryLevel = jsonObject.optString(StringDecoder.decode(31993), "");
                    }
                    if (jsonObject.has(StringDecoder.decode(31994))) {
                        reportRecord.orientation = jsonObject.optString(StringDecoder.decode(31994), "");
                    }
                    if (jsonObject.has(StringDecoder.decode(31995))) {
                        reportRecord.density = jsonObject.optString(StringDecoder.decode(31995), "");
                    }
                    if (jsonObject.has(StringDecoder.decode(31996))) {
                        reportRecord.resolution = jsonObject.optString(StringDecoder.decode(31996), "");
                    }
                    if (jsonObject.has(StringDecoder.decode(31997))) {
                        reportRecord.dpi = jsonObject.optString(StringDecoder.decode(31997), "");
                    }
                    if (jsonObject.has(StringDecoder.decode(16476))) {
                        reportRecord.clickUrl = jsonObject.optString(StringDecoder.decode(16476), "");
                    }
                    if (jsonObject.has(StringDecoder.decode(16549))) {
                        reportRecord.imageUrl = jsonObject.optString(StringDecoder.decode(16549), "");
                    }
                    if (jsonObject.has(StringDecoder.decode(16550))) {
                        // optJSONObject returns null when the value is not an object, so a key
                        // that is present but holds a string or number sets extras to null.
                        // queryParams below works the same way.
                        reportRecord.extras = jsonObject.optJSONObject(StringDecoder.decode(16550));
                    }
                    if (jsonObject.has(StringDecoder.decode(16552))) {
                        reportRecord.queryParams = jsonObject.optJSONObject(StringDecoder.decode(16552));
                    }
                    // These three fields are assigned whether or not their keys are present. An
                    // absent key gives "" for requestTag and -1 for deviceTag and screenDensity,
                    // replacing any default the record had.
                    reportRecord.requestTag = jsonObject.optString(StringDecoder.decode(31884), "");
                    reportRecord.deviceTag = jsonObject.optInt(StringDecoder.decode(31886), -1);
                    reportRecord.screenDensity = jsonObject.optInt(StringDecoder.decode(31887), -1);
                    if (jsonObject.has(StringDecoder.decode(16553))) {
                        reportRecord.extraText = jsonObject.optString(StringDecoder.decode(16553));
                    }
                    if (jsonObject.has(StringDecoder.decode(32588))) {
                        reportRecord.defaultId = jsonObject.optString(StringDecoder.decode(32588), "");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // This runs after the JSON fields are set, and also after a parse failure.
            reportRecord.fillFromData(adRequestInfo);
            EventLogger.dispatchEvent(reportRecord);
        }
    }
}
