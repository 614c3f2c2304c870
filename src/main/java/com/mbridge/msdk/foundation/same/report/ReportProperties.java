package com.mbridge.msdk.foundation.same.report;

import android.os.Build;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.tracker.EventEnricher;
import com.mbridge.msdk.tracker.RetryPolicy;
import com.mbridge.msdk.tracker.TrackerEvent;

import org.json.JSONObject;

import java.util.Iterator;

/** What every metrics event carries: the app and device properties, the answer reader and the enricher that adds them. */
public class ReportProperties {

    /** The app id, package and device of this install. */
    public static JSONObject getCommonProperties() {
        JSONObject props = new JSONObject();
        try {
            SdkController sdk = SdkController.getInstance();
            props.put("app_id", sdk.getAppId());
            props.put("package_name", sdk.getPackageName());
            props.put("os_version", Build.VERSION.RELEASE);
            props.put("model", Build.MODEL);
        } catch (Exception ignored) {
        }
        return props;
    }

    /** Reads the server's answer to a batch: any 2xx status is a success. */
    public static RetryPolicy getTrackerOptions() {
        return new RetryPolicy(0);
    }

    /** Adds the common properties to an event's own extras (its own values win) just before it is sent. */
    public static EventEnricher getEventOptions() {
        return new EventEnricher() {
            @Override
            public JSONObject enrich(TrackerEvent event) {
                JSONObject extras = event.getJson() != null ? event.getJson() : new JSONObject();
                JSONObject common = getCommonProperties();
                try {
                    for (Iterator<String> keys = common.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        if (!extras.has(key)) {
                            extras.put(key, common.get(key));
                        }
                    }
                } catch (Exception ignored) {
                }
                return extras;
            }
        };
    }
}
