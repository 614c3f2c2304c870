/*
 * Sends one metrics report for an ad when its display type qualifies and the stored send history
 * allows it. run picks the count and interval limits and a preferences key, grouping banner and
 * MRECT units apart from fullscreen units. It then loads the stored send times and asks
 * AcSignals.isRateLimited whether to send. If sending is allowed, it builds an AdEventRequest from
 * the metrics map and sends it. The send times kept by that check, plus the new one when a report
 * is sent, are written back to shared preferences.
 */
package com.fyber.inneractive.sdk.metrics;

import android.content.Context;
import android.content.SharedPreferences;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.ConfigValues;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.network.AdEvent;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.response.AdResponse2;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.IoUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MetricsSubmitTask implements Runnable {
    public final AdMetricsRequest metricsRequest;
    public final Map params;
    public final AudSignalProvider timestamps;

    public MetricsSubmitTask(AdMetricsRequest adMetricsRequest, AudSignalProvider audSignalProvider, Map map) {
        this.metricsRequest = adMetricsRequest;
        this.timestamps = audSignalProvider;
        this.params = map;
    }

    @Override
    public final void run() {
        IAlog.log(StringDecoder.decode(60027), new Object[0]);
        UnitDisplayType unitDisplayType = this.metricsRequest.displayType;
        // Only BANNER, MRECT and fullscreen units are reported; a null or other type is logged
        // with its value (empty when null) and the task ends.
        if (unitDisplayType == null || !(unitDisplayType == UnitDisplayType.BANNER || unitDisplayType == UnitDisplayType.MRECT || unitDisplayType.isFullscreenUnit())) {
            Object[] objArr = new Object[1];
            UnitDisplayType unitDisplayType2 = this.metricsRequest.displayType;
            objArr[0] = unitDisplayType2 != null ? unitDisplayType2.value() : "";
            IAlog.log(StringDecoder.decode(60036), objArr);
            return;
        }
        IAlog.log(StringDecoder.decode(60028), this.timestamps.toString());
        ConfigValues configValues = IAConfigManager.instance.config.values;
        int maxCount;
        int interval;
        String prefsKey;
        // Any type reaching here that is not BANNER or MRECT passed the check above as fullscreen;
        // the two groups use separate config keys, defaults and history keys.
        if (unitDisplayType != UnitDisplayType.BANNER && unitDisplayType != UnitDisplayType.MRECT) {
            String countValue = configValues.getString(StringDecoder.decode(60029), AdMetricsRequest.fullscreenCountDefault);
            String intervalValue = configValues.getString(StringDecoder.decode(60030), AdMetricsRequest.fullscreenIntervalDefault);
            // The fallbacks 24 and 3 passed here match the string defaults used for the config
            // lookup.
            maxCount = IoUtils.toInt(countValue, 24);
            interval = IoUtils.toInt(intervalValue, 3);
            prefsKey = StringDecoder.decode(60031);
        } else {
            String countValue = configValues.getString(StringDecoder.decode(60032), AdMetricsRequest.bannerCountDefault);
            String intervalValue = configValues.getString(StringDecoder.decode(60033), AdMetricsRequest.bannerIntervalDefault);
            maxCount = IoUtils.toInt(countValue, 24);
            interval = IoUtils.toInt(intervalValue, 3);
            prefsKey = StringDecoder.decode(60034);
        }
        Context context = AppContextHolder.context;
        // Without an application context nothing is sent and no history is stored.
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(60035), Context.MODE_PRIVATE);
            JSONArray jSONArray = new JSONArray();
            try {
                // Starts from an empty history when the stored value cannot be parsed as JSON.
                jSONArray = new JSONArray(sharedPreferences.getString(prefsKey, StringDecoder.decode(2128)));
            } catch (JSONException unused) {
            }
            // isRateLimited fills this with the send times it keeps, and it becomes the new stored
            // history.
            CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
            // Report only when enabled and not rate-limited; the kept send times are stored back either way
            if (configValues.getBoolean(false, this.metricsRequest.tag) && !AcSignals.isRateLimited(maxCount, interval, jSONArray, copyOnWriteArrayList)) {
                // The current time is recorded before the request is built, so it is stored even
                // if building or sending throws below.
                copyOnWriteArrayList.add(Long.valueOf(System.currentTimeMillis()));
                AdMetricsRequest adMetricsRequest = this.metricsRequest;
                InneractiveAdRequest inneractiveAdRequest = adMetricsRequest.adRequest;
                AdResponse2 adResponse2 = adMetricsRequest.adResponse;
                Map map = this.params;
                try {
                    Object shared = AdEventRequest.shared;
                    AdEvent adEvent = AdEvent.METRIC_MEASUREMENTS_EVENT;
                    JSONArray jSONArray2 = adMetricsRequest.eventData;
                    AdEventRequest adEventRequest = new AdEventRequest(adResponse2);
                    adEventRequest.event = adEvent;
                    adEventRequest.adRequest = inneractiveAdRequest;
                    adEventRequest.eventData = jSONArray2;
                    JSONObject jSONObject = new JSONObject();
                    // Copies every metric into one JSON object; a key whose value JSONObject
                    // rejects is traced and left out.
                    for (String key : (Set<String>) map.keySet()) {
                        Object value = map.get(key);
                        try {
                            jSONObject.put(key, value);
                        } catch (Exception unused2) {
                            IAlog.trace(StringDecoder.decode(1689), key, value);
                        }
                    }
                    // The whole metrics object goes in as a single entry of the request's pending
                    // array before the send.
                    adEventRequest.pending.put(jSONObject);
                    adEventRequest.send((String) null);
                } catch (Exception unused3) {
                }
            }
            // Runs whether or not a report was sent. When reporting is disabled, the rate check
            // above is skipped, so the list stays empty and the stored history is replaced with an
            // empty array.
            sharedPreferences.edit().putString(prefsKey, new JSONArray(copyOnWriteArrayList).toString()).apply();
        }
    }
}
