package com.bytedance.sdk.openadsdk.report;

import android.text.TextUtils;

import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.gl.request.EventParams;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Sends the SDK's ad events (show, click, load, playback, ...) to its event log: each event is one
 * JSON object (tag, label, the ad's id and log extra, time, data and extra) posted off the caller's
 * thread to the log address (AdUtils.buildApiUrl).
 */
public final class EventReporter {

    static final String EVENTS_PATH = "/events";

    /** The event of an ad with its tag, label and parameters, at the given time. */
    public static void reportEvent(long time, AdModel ad, String tag, String label, EventParams params) {
        if (ad == null || TextUtils.isEmpty(label)) {
            return;
        }
        final JSONObject event = new JSONObject();
        try {
            event.put("tag", tag);
            event.put("label", label);
            event.put("ad_id", ad.getAdId());
            event.put("log_extra", ad.getLogExtra());
            event.put("time", time);
            if (params != null) {
                event.putOpt("data", params.getDataJson());
                event.putOpt("extra", params.getExtraJson());
            }
        } catch (Exception e) {
            return;
        }
        ThreadUtils.execute(new NamedRunnable("ad_event") {
            @Override
            public void run() {
                post(event);
            }
        });
    }

    /**
     * The time an ad was on screen, under the tag: the ad's report extra goes as the extra part and
     * the measured values as the data.
     */
    public static void reportEvent(AdModel ad, String tag, final JSONObject adExtra, final JSONObject data) {
        reportEvent(System.currentTimeMillis(), ad, tag, "duration", new EventParams() {
            @Override
            public JSONObject getDataJson() {
                return data;
            }

            @Override
            public JSONObject getExtraJson() {
                return adExtra;
            }
        });
    }

    /** The show of an ad, under its event tag. */
    public static void reportShow(AdModel ad) {
        if (ad == null) {
            return;
        }
        reportEvent(System.currentTimeMillis(), ad, ad.getEventTag(), "show", null);
    }

    /** The extra part naming the action that led to an event. */
    public static JSONObject buildExtra(int action) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("action", action);
        } catch (Exception ignored) {
        }
        return extra;
    }

    private static void post(JSONObject event) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(AdUtils.buildApiUrl(EVENTS_PATH)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(event.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            connection.getResponseCode();
        } catch (Throwable e) {
            LogUtils2.debug("EventReporter", e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
