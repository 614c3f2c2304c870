/*
 * Keeps one TrackerManager per tracker key in a static concurrent map and forwards tracking calls
 * to its TrackerCore. report is the main path: it drops events while the core has not been started
 * and events that acceptEvent rejects, and it stamps a timestamp into the event JSON when one is
 * missing. It then queues work on the core's single-thread executor that records the event, adds
 * the session id and stats to the JSON, sets the TTL from settings, and passes the event to the
 * tracker's send. startSession must succeed before report lets any event through.
 */
package com.mbridge.msdk.tracker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class TrackerManager {

    private static final ConcurrentHashMap<String, TrackerManager> instances = new ConcurrentHashMap();
    
    private final TrackerCore core;

    private TrackerManager(String trackerId, Context context, TrackConfig settings) {
        this.core = new TrackerCore(trackerId, this);
        this.core.setContext(context);
        this.core.setSettings(settings);
    }

    public static TrackerCore getCore(TrackerManager manager) {
        return manager.core;
    }

    /**
     * An empty key returns null. putIfAbsent makes concurrent callers receive the same instance,
     * and the context and config of a caller that loses the race are discarded.
     */
    public static TrackerManager getInstance(String key, Context context, TrackConfig config) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        TrackerManager instance = instances.get(key);
        if (TrackUtils.isNull(instance)) {
            instance = new TrackerManager(key, context, config);
            TrackerManager existing = instances.putIfAbsent(key, instance);
            if (existing != null) {
                instance = existing;
            }
        }
        return instance;
    }

    private boolean acceptEvent(TrackerEvent event) {
        if (TrackUtils.isNull(event) || TextUtils.isEmpty(event.getKey())) {
            return false;
        }
        return core.accept(event);
    }

    public static TrackerManager[] getAllInstances() {
        // The array is sized before iteration. An entry added meanwhile makes the extra write
        // throw, which is caught, and the entries copied so far are returned; removed entries
        // leave trailing null slots.
        TrackerManager[] trackers = new TrackerManager[instances.size()];
        try {
            int index = 0;
            for (Map.Entry<String, TrackerManager> entry : instances.entrySet()) {
                trackers[index] = entry.getValue();
                index++;
            }
        } catch (Exception e) {
            if (DebugFlags.DEBUG) {
                Log.e(StringDecoder.d(31363), StringDecoder.d(43442), e);
            }
        }
        return trackers;
    }

    /**
     * Queues, on the executor, a check for changes in ReportManager followed by cancelling this
     * core's scheduled report; failures are logged in debug builds only.
     */
    public void prepare() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    ReportManager.getInstance().checkChanges();
                    getCore(TrackerManager.this).getDispatcher().cancelReport();
                } catch (Exception e) {
                    if (DebugFlags.DEBUG) {
                        Log.e(StringDecoder.d(31363), StringDecoder.d(43438), e);
                    }
                }
            }
        };
        try {
            core.getExecutor().execute(task);
        } catch (Exception e) {
            if (DebugFlags.DEBUG) {
                Log.e(StringDecoder.d(31363), StringDecoder.d(43438), e);
            }
        }
    }

    /**
     * Works on the map entry for trackerId, not on this instance: it registers a new manager, or
     * gives an existing one the new settings while keeping its old context.
     */
    public void init(String trackerId, Context context, TrackConfig settings) {
        if (TextUtils.isEmpty(trackerId)) {
            return;
        }
        TrackerManager instance = instances.get(trackerId);
        if (TrackUtils.isNull(instance)) {
            TrackerManager existing = instances.putIfAbsent(trackerId, new TrackerManager(trackerId, context, settings));
            if (existing != null) {
                existing.core.setSettings(settings);
            }
        } else {
            instance.core.setSettings(settings);
        }
    }

    public void setExtras(JSONObject extras) {
        core.setExtras(extras);
    }

    /**
     * Runs only the acceptance checks and reports nothing; any exception yields false.
     */
    public boolean tryTrack(TrackerEvent event) {
        try {
            return acceptEvent(event);
        } catch (Exception ignored) {
            return false;
        }
    }

    public boolean tryTrackUrl(String url) {
        TrackerEvent event = new TrackerEvent(url);
        return tryTrack(event);
    }

    public JSONObject getExtras() {
        return core.getExtras();
    }

    public void track(TrackerEvent event) {
        report(event);
    }

    public String getSessionId() {
        return core.getSessionId();
    }

    public void report(final TrackerEvent event) {
        if (core.isEnabled()) {
            if (DebugFlags.DEBUG) {
                Log.d(StringDecoder.d(31363), StringDecoder.d(43443));
            }
            return;
        }
        if (event == null) {
            return;
        }
        if (!acceptEvent(event)) {
            return;
        }
        // The timestamp is set on the calling thread before queuing, so it reflects the time of
        // the call rather than the time of execution.
        final JSONObject json = event.getJson();
        final String tag = StringDecoder.d(31363);
        final String reason = StringDecoder.d(43441);
        if ((json != null) && !json.has(StringDecoder.d(15515))) {
            try {
                json.put(StringDecoder.d(15515), System.currentTimeMillis());
            } catch (Exception e) {
                Log.e(tag, reason, e);
            }
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // record runs before the stats are read, so the count written to the JSON
                    // includes this event; for example, the third event reported writes a count of
                    // 3.
                    getCore(TrackerManager.this).getTracker().record(event);
                    if (json != null) {
                        json.put(StringDecoder.d(12025), getSessionId());
                        long[] stats = getStats();
                        json.put(StringDecoder.d(43439), stats[0]);
                        json.put(StringDecoder.d(43440), stats[1]);
                        event.setExtras(json);
                    }
                    // maxAge becomes the TTL, which StatsTracker adds to the current time when it
                    // stores the event.
                    event.setTtl((long) getCore(TrackerManager.this).getSettings().maxAge);
                    getCore(TrackerManager.this).getTracker().send(event);
                } catch (Exception e) {
                    Log.d(tag, reason, e);
                }
            }
        };
        try {
            core.getExecutor().execute(task);
        } catch (Exception e) {
            if (DebugFlags.DEBUG) {
                Log.e(tag, reason, e);
            }
        }
    }

    public long[] getStats() {
        return core.getTracker().getStats();
    }

    public String getTrackerId() {
        return core.getTrackerId();
    }

    /**
     * Returns true once core.start has succeeded, because start clears the core's enabled flag.
     */
    public boolean isDisabled() {
        return !core.isEnabled();
    }

    /**
     * After a successful start, this returns the existing session id without starting again;
     * otherwise it calls core.start, which returns "" when the context or settings are missing or
     * the start fails.
     */
    public String startSession() {
        if (isDisabled()) {
            if (DebugFlags.DEBUG) {
                Log.e(StringDecoder.d(31363), StringDecoder.d(43444));
            }
            return getSessionId();
        }
        return core.start();
    }
}
