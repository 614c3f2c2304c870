/*
 * Carries the ad response, request, session key, display type and event data for one metrics
 * report. finish looks up the timestamps recorded under the session key. When they are valid, it
 * removes them from the record and queues a MetricsSubmitTask on the UI executor with their
 * metrics map.
 */
package com.fyber.inneractive.sdk.metrics;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.response.AdResponse2;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.UiThread;

import java.util.HashMap;

import org.json.JSONArray;

public final class AdMetricsRequest extends AcSignals {
    /**
     * String defaults read from config by MetricsSubmitTask; both banner and fullscreen use a
     * count of 24 and an interval of 3.
     */
    public static final String bannerCountDefault = String.valueOf(24);
    public static final String bannerIntervalDefault = String.valueOf(3);
    public static final String fullscreenCountDefault = String.valueOf(24);
    public static final String fullscreenIntervalDefault = String.valueOf(3);
    public final AdResponse2 adResponse;
    public final InneractiveAdRequest adRequest;
    public final UnitDisplayType displayType;
    public final JSONArray eventData;
    public final String sessionKey;

    public AdMetricsRequest(AdResponse2 adResponse2, InneractiveAdRequest inneractiveAdRequest, String str, UnitDisplayType unitDisplayType, JSONArray jSONArray) {
        super(StringDecoder.decode(60037));
        this.adResponse = adResponse2;
        this.adRequest = inneractiveAdRequest;
        this.sessionKey = str;
        this.displayType = unitDisplayType;
        this.eventData = jSONArray;
    }

    public final void finish() {
        PreloadRecord preloadRecord = PreloadRecord.instance;
        String str = this.sessionKey;
        // Assumes an entry exists for this key. The metrics map is built before the validity
        // check, even though it is discarded when the entry is invalid.
        AudSignalProvider provider = preloadRecord.get(str);
        HashMap metricsMap = provider.toMetricsMap();
        if (!provider.isValid()) {
            IAlog.log(StringDecoder.decode(60038), preloadRecord.get(this.sessionKey).toString());
            return;
        }
        // The entry is removed only on the valid path, so an invalid entry stays in the record and
        // is found again by a later finish for the same key.
        preloadRecord.records.remove(str);
        UiThread.executor.execute(new MetricsSubmitTask(this, provider, metricsMap));
    }
}
