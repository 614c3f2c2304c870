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
import java.util.Map;

import org.json.JSONException;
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
                event.putOpt("timing", params.getTimingJson());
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
    public static void reportEvent(AdModel ad, String tag, JSONObject adExtra, JSONObject data) {
        reportEvent(System.currentTimeMillis(), ad, tag, "duration", paramsOf(data, adExtra));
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

    /** An event of the ad under the tag, with the extra JSON (may be null). */
    public static void reportStringJson(AdModel ad, String tag, String label, JSONObject extra) {
        reportEvent(System.currentTimeMillis(), ad, tag, label, extraOf(extra));
    }

    public static void reportJson(AdModel ad, String tag, String label, JSONObject extra) {
        reportStringJson(ad, tag, label, extra);
    }

    public static void sendEvent(AdModel ad, String tag, String label, JSONObject extra) {
        reportStringJson(ad, tag, label, extra);
    }

    /** An event under the ad's own event tag. */
    public static void reportJsonEvent(AdModel ad, String label, JSONObject extra) {
        reportStringJson(ad, AdUtils.getEventTag(ad), label, extra);
    }

    public static void reportJsonEvent(AdModel ad, String tag, String label, JSONObject extra) {
        reportStringJson(ad, tag, label, extra);
    }

    /** An event whose values come as a map. */
    public static void reportMapEvent(AdModel ad, String tag, String label, Map map) {
        reportStringJson(ad, tag, label, map == null ? null : new JSONObject(map));
    }

    public static void sendEvent(AdModel ad, String tag, String label, Map<String, Object> map) {
        reportMapEvent(ad, tag, label, map);
    }

    public static void sendEventByLabel(String label, AdModel ad, String tag, Map<String, Object> map) {
        reportMapEvent(ad, tag, label, map);
    }

    /** An event at the given time, with no parameters. */
    public static void report(long time, AdModel ad, String tag, String label) {
        reportEvent(time, ad, tag, label, null);
    }

    /** An event now with one number (precache.PreloadManager2: a page cached or taken, 1); "value" is this class's own key. */
    public static void report(AdModel ad, String tag, String label, int value) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("value", value);
        } catch (Exception ignored) {
        }
        reportStringJson(ad, tag, label, extra);
    }

    public static void report(long time, AdModel ad, String tag, String label, EventParams params) {
        reportEvent(time, ad, tag, label, params);
    }

    public static void reportWithParams(long time, AdModel ad, String tag, String label, EventParams params) {
        reportEvent(time, ad, tag, label, params);
    }

    public static void reportTimedWithParams(long time, AdModel ad, String tag, String label, EventParams params) {
        reportEvent(time, ad, tag, label, params);
    }

    public static void reportTimedParams(long time, AdModel ad, String tag, String label, EventParams params) {
        reportEvent(time, ad, tag, label, params);
    }

    /**
     * An event under the ad's event tag with a time value (a duration or a position; a negative
     * one is left out) added to its data.
     */
    public static void reportDurationJson(AdModel ad, String label, long time, JSONObject data, JSONObject extra) {
        JSONObject withTime = data == null ? new JSONObject() : data;
        try {
            if (time >= 0) {
                withTime.put("duration", time);
            }
        } catch (Exception ignored) {
        }
        reportEvent(System.currentTimeMillis(), ad, AdUtils.getEventTag(ad), label, paramsOf(withTime, extra));
    }

    /** The playback's duration, position and progress in percent, put into the JSON. */
    public static void appendProgress(JSONObject json, int duration, int position) throws JSONException {
        json.put("video_duration", duration);
        json.put("position", position);
        json.put("percent", duration > 0 ? position * 100 / duration : 0);
    }

    /** How long a page was looked at, once its load was seen. */
    public static void reportLongEvent(long duration, AdModel ad, String tag, JSONObject extra) {
        JSONObject data = new JSONObject();
        try {
            data.put("duration", duration);
        } catch (Exception ignored) {
        }
        reportEvent(System.currentTimeMillis(), ad, tag, "page_view", paramsOf(data, extra));
    }

    /** How long a landing page stayed open, with where it came from and whether it was the first. */
    public static void reportStayTime(AdModel ad, String tag, long duration, int sourceType, int firstPage) {
        JSONObject data = new JSONObject();
        try {
            data.put("duration", duration);
            data.put("source_type", sourceType);
            data.put("first_page", firstPage);
        } catch (Exception ignored) {
        }
        reportEvent(System.currentTimeMillis(), ad, tag, "stay_page", paramsOf(data, null));
    }

    public static void reportLoadStart(AdModel ad, String slotId) {
        reportEvent(System.currentTimeMillis(), ad, slotId, "load_start", null);
    }

    public static void reportImpression(AdModel ad, String slotId) {
        reportEvent(System.currentTimeMillis(), ad, slotId, "impression", null);
    }

    public static void reportLoadSuccess(AdModel ad, String slotId, long duration) {
        reportDurationEvent(ad, slotId, "load_success", duration);
    }

    public static void reportShowDuration(long duration, AdModel ad, String slotId) {
        reportDurationEvent(ad, slotId, "show_duration", duration);
    }

    public static void reportRenderDuration(long duration, AdModel ad, String slotId, String url) {
        JSONObject data = new JSONObject();
        try {
            data.put("duration", duration);
            data.putOpt("url", url);
        } catch (Exception ignored) {
        }
        reportEvent(System.currentTimeMillis(), ad, slotId, "render_duration", paramsOf(data, null));
    }

    public static void reportLoadFail(AdModel ad, String slotId, long duration, int code, String message, String extra) {
        JSONObject data = new JSONObject();
        try {
            data.put("duration", duration);
            data.put("code", code);
            data.putOpt("message", message);
            data.putOpt("extra", extra);
        } catch (Exception ignored) {
        }
        reportEvent(System.currentTimeMillis(), ad, slotId, "load_fail", paramsOf(data, null));
    }

    /** The outcome of a render: its state, time, page, type and error, if any. */
    public static void reportRenderResult(AdModel ad, boolean dynamic, String slotId, String state, long duration,
                                          String url, String type, int code, String message) {
        JSONObject data = new JSONObject();
        try {
            data.put("dynamic", dynamic);
            data.putOpt("state", state);
            data.put("duration", duration);
            data.putOpt("url", url);
            data.putOpt("type", type);
            data.put("code", code);
            data.putOpt("message", message);
        } catch (Exception ignored) {
        }
        reportEvent(System.currentTimeMillis(), ad, slotId, "render_result", paramsOf(data, null));
    }

    /** Runs the reporting work on the main thread (at once when already there). */
    public static void runOnMainThread(Runnable task) {
        ThreadUtils.runOnMainThread(task);
    }

    private static void reportDurationEvent(AdModel ad, String tag, String label, long duration) {
        JSONObject data = new JSONObject();
        try {
            data.put("duration", duration);
        } catch (Exception ignored) {
        }
        reportEvent(System.currentTimeMillis(), ad, tag, label, paramsOf(data, null));
    }

    private static EventParams extraOf(JSONObject extra) {
        return paramsOf(null, extra);
    }

    private static EventParams paramsOf(final JSONObject data, final JSONObject extra) {
        return new EventParams() {
            @Override
            public JSONObject getDataJson() {
                return data;
            }

            @Override
            public JSONObject getExtraJson() {
                return extra;
            }
        };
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

    /*
     * The landing page tracker's reports (core.widget.web.WebPageTracker): each under the page type as the tag, with
     * what was measured as the extra. The labels are this class's own.
     */

    /** A link the page was redirected to from its first page. */
    public static void reportClickInfo(AdModel ad, com.bytedance.sdk.openadsdk.report2.ReportResult result, String pageType) {
        reportStringJson(ad, pageType, "landing_link", result.toJson());
    }

    /** A swipe on the page. */
    public static void reportAdInfo(AdModel ad, com.bytedance.sdk.openadsdk.report2.ReportResult result, String pageType) {
        reportStringJson(ad, pageType, "landing_swipe", result.toJson());
    }

    /** A tap (or cancelled touch) on the page, and whether it opened a link. */
    public static void reportVideoInfo(AdModel ad, com.bytedance.sdk.openadsdk.report2.ReportResult result, String pageType) {
        reportStringJson(ad, pageType, "landing_tap", result.toJson());
    }

    /** A page of the history shown, with the time it took to show. */
    public static void reportAdStatus(AdModel ad, com.bytedance.sdk.openadsdk.report2.ReportResult result, String pageType) {
        reportStringJson(ad, pageType, "landing_page_show", result.toJson());
    }

    /** A page of the history left, with the time it was seen and how far it was scrolled. */
    public static void reportMediaInfo(AdModel ad, com.bytedance.sdk.openadsdk.report2.ReportResult result, String pageType) {
        reportStringJson(ad, pageType, "landing_page_stay", result.toJson());
    }

    /** A click of the ad, with the click's values as the data and the caller's values as the extra (AdWebViewClient's pending click). */
    public static void reportClickEvent(String label, AdModel ad, com.bytedance.sdk.openadsdk.core.model.ClickEventModel click, String tag,
                                        boolean sendNow, Map<String, Object> extraParams, int source) {
        JSONObject extra = extraParams == null ? new JSONObject() : new JSONObject(extraParams);
        try {
            extra.put("click_source", source);
        } catch (JSONException ignored) {
        }
        reportEvent(System.currentTimeMillis(), ad, tag, label, paramsOf(click == null ? null : click.toJson(), extra));
    }

    /** The offline-package loader's per-ad events (preload PreloadManager2): each under the ad's event tag, named by the event. */
    public static final class ReportHelper {
        public static void reportLoaderJson(String event, JSONObject json, AdModel ad) {
            reportJsonEvent(ad, event, json);
        }

        /*
         * For component.reward.countdown.RewardWebController, whose page loads through the loader: how its
         * resources were answered when the page ended (cached files, errors, hits and misses) and how long the page's
         * set-up took before the loader was asked. The tree names neither event: names and keys are our own.
         */
        public static void reportCacheStats(int cached, int errors, int hits, int misses, AdModel ad, String tag, int reason) {
            JSONObject json = new JSONObject();
            try {
                json.put("cached", cached).put("errors", errors).put("hits", hits).put("misses", misses).put("reason", reason);
            } catch (JSONException ignored) {
            }
            reportStringJson(ad, tag, "loader_stats", json);
        }

        public static void reportLoaderStart(long setupTime, AdModel ad, String tag,
                                             com.bykv.vk.openvk.preload.falconx.loader.ILoader loader, String key) {
            JSONObject json = new JSONObject();
            try {
                json.put("setup_time", setupTime).put("key", key).put("loader", loader != null);
            } catch (JSONException ignored) {
            }
            reportStringJson(ad, tag, "loader_start", json);
        }
    }
}
