package com.bytedance.sdk.openadsdk.core.bz.ranking;

import android.text.TextUtils;

import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.bz.manifest.ImpressionTracker;
import com.bytedance.sdk.openadsdk.core.bz.tracking.TrackingUrlBuilder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One tracking URL of an ad (impression, click, progress, error, ...). A tracker that is not
 * repeatable fires once: preparing it for sending disables it. The static helpers expand the URLs'
 * macros through TrackingUrlBuilder and fire them with a GET each, off the caller's thread.
 */
public class TrackerItem {

    /** Where a tracker came from. */
    public enum Source {
        DEFAULT
    }

    private final String url;
    private final Source source;
    private final boolean repeatable;
    private boolean disabled;

    public TrackerItem(String url, Source source, Boolean disabled) {
        this(url, source, disabled, false);
    }

    private TrackerItem(String url, Source source, Boolean disabled, boolean repeatable) {
        this.url = url;
        this.source = source == null ? Source.DEFAULT : source;
        this.disabled = disabled != null && disabled;
        this.repeatable = repeatable;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void disable() {
        disabled = true;
    }

    @Override
    public String toString() {
        return url;
    }

    /**
     * The trackers of a JSON list of URLs; an absent list gives an empty one.
     */
    public static List<TrackerItem> parseItems(JSONArray array) {
        return parseItems(array, false);
    }

    public static List<TrackerItem> parseItems(JSONArray array, boolean repeatable) {
        List<TrackerItem> items = new ArrayList<>();
        if (array == null) {
            return items;
        }
        for (int i = 0; i < array.length(); i++) {
            String url = array.optString(i);
            if (!TextUtils.isEmpty(url)) {
                items.add(new TrackingBuilder(url).setFlag(repeatable).build());
            }
        }
        return items;
    }

    /**
     * Progress trackers from a JSON list of objects, each with its "url" and the fraction of the
     * playback (0 to 1) at which it fires ("offset").
     */
    public static List<ProgressOffset> parseProgressOffsets(JSONArray array) {
        List<ProgressOffset> items = new ArrayList<>();
        if (array == null) {
            return items;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && !TextUtils.isEmpty(item.optString("url"))) {
                items.add(new ProgressOffset.Builder(item.optString("url"),
                        (float) item.optDouble("offset", 0)).build());
            }
        }
        return items;
    }

    /**
     * Time trackers from a JSON list of objects, each with its "url" and the playback position in
     * milliseconds at which it fires ("offset").
     */
    public static List<TimeOffset> parseTimeOffsets(JSONArray array) {
        List<TimeOffset> items = new ArrayList<>();
        if (array == null) {
            return items;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && !TextUtils.isEmpty(item.optString("url"))) {
                items.add(new TimeOffset.Builder(item.optString("url"),
                        item.optLong("offset", 0L)).build());
            }
        }
        return items;
    }

    /**
     * The URLs to fire for the trackers that are still enabled, with their macros filled: the
     * reason's error code, the playback position (negative: none), the initiator and an encoded
     * value. Trackers that are not repeatable are disabled on the way.
     */
    public static List<String> prepare(AdModel ad, List<TrackerItem> items, ImpressionTracker reason,
                                       long position, String initiator, String encoded) {
        List<String> templates = new ArrayList<>();
        if (items == null) {
            return templates;
        }
        for (TrackerItem item : items) {
            if (item == null || item.isDisabled() || TextUtils.isEmpty(item.url)) {
                continue;
            }
            templates.add(item.url);
            if (!item.repeatable) {
                item.disable();
            }
        }
        if (templates.isEmpty()) {
            return templates;
        }
        return new TrackingUrlBuilder(templates, ad)
                .withImpression(reason)
                .withDuration(position)
                .withSource(initiator)
                .withEncoded(encoded)
                .build();
    }

    /**
     * Fires each URL with a GET on the SDK's executor. The context names the ad event the URLs
     * belong to, for the log.
     */
    public static void send(final List<String> urls, final TrackingContext context) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final List<String> copy = new ArrayList<>(urls);
        ThreadUtils.execute(new NamedRunnable("trackers") {
            @Override
            public void run() {
                for (String url : copy) {
                    int code = fire(url);
                    LogUtils2.debug("TrackerItem", context == null ? null : context.event, url, code);
                }
            }
        });
    }

    /** prepare and send in one go, with no event context. */
    public static void track(AdModel ad, List<TrackerItem> items, ImpressionTracker reason, long position,
                             String initiator, String encoded) {
        send(prepare(ad, items, reason, position, initiator, encoded), null);
    }

    /**
     * Sends the enabled trackers of an ad event; true when there was at least one to send.
     */
    public static boolean sendTrackers(AdModel ad, List<TrackerItem> items, ImpressionTracker reason, long position,
                                       String initiator, TrackingContext context, String encoded) {
        List<String> urls = prepare(ad, items, reason, position, initiator, encoded);
        if (urls.isEmpty()) {
            return false;
        }
        send(urls, context);
        return true;
    }

    /** The response code of a GET of the URL, or -1 when it could not be sent. */
    private static int fire(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setInstanceFollowRedirects(true);
            return connection.getResponseCode();
        } catch (Throwable e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static class TrackingBuilder {
        private final String url;
        private boolean repeatable;

        public TrackingBuilder(String url) {
            this.url = url;
        }

        /** Whether the tracker may fire more than once. */
        public TrackingBuilder setFlag(boolean repeatable) {
            this.repeatable = repeatable;
            return this;
        }

        public TrackerItem build() {
            return new TrackerItem(url, Source.DEFAULT, false, repeatable);
        }
    }

    /**
     * The ad event a list of trackers is sent for: its name, the ad, and where the playback was
     * (a fraction, or a position in milliseconds).
     */
    public static class TrackingContext {
        public final String event;
        public final AdModel ad;
        public final float progress;
        public final long position;

        public TrackingContext(String event, AdModel ad) {
            this(event, ad, -1f, -1L);
        }

        public TrackingContext(String event, AdModel ad, float progress) {
            this(event, ad, progress, -1L);
        }

        public TrackingContext(String event, AdModel ad, long position) {
            this(event, ad, -1f, position);
        }

        private TrackingContext(String event, AdModel ad, float progress, long position) {
            this.event = event;
            this.ad = ad;
            this.progress = progress;
            this.position = position;
        }
    }
}
