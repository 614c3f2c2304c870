/*
 * Counts clicks and views per key for one placement and serializes them into a JSON payload.
 * record sends an event by its value code into one of two maps keyed by the event name: 4 goes to
 * clicks, 6 goes to views, and any other code is ignored. writeCounts later merges both key sets
 * into one array of rows. Every public method is synchronized on the instance, so a write of
 * counts never sees a half-applied increment.
 */
package com.belrenor.datastore;

import android.text.TextUtils;

import com.SigL360;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Thread-safe per-key click and view counters.
 */
public final class EventCounter {

    public final synchronized void record(EventRecord event) {
        event.toString();
        // A null or empty name becomes an empty key, which countClick and countView then drop, so
        // nameless events are never counted.
        String key = TextUtils.isEmpty(event.eventName) ? "" : event.eventName;
        switch (event.value) {
            case 4:
                countClick(key);
                break;
            case 6:
                countView(key);
                break;
        }
    }

    public final ConcurrentHashMap clickCounts = new ConcurrentHashMap();

    public EventCounter() {
    }

    /**
     * Adds one entry per counted key to {@code trackingPayload} when any were counted.
     */
    public final synchronized void writeCounts(JSONObject trackingPayload) {
        // Any failure while building rows is swallowed, and trackingPayload stays as it was if the
        // final put is never reached.
        try {
            JSONArray out = new JSONArray();

            // Keys with clicks or views are walked, so each counted key is written once.
            Set<String> keys = new LinkedHashSet<String>(clickCounts.keySet());
            keys.addAll(viewCounts.keySet());
            // Click keys come first, then keys that only have views. Example: clicks {a=2} and
            // views {a=1, b=3} give the rows a (2 clicks, 1 view) and b (0 clicks, 3 views).
            for (String key : keys) {
                Integer clicks = (Integer) clickCounts.get(key);
                int nClicks = clicks != null ? clicks : 0;
                Integer views = (Integer) viewCounts.get(key);
                int nViews = views != null ? views : 0;
                JSONObject row = new JSONObject();
                row.put(SigL360.d(16582), key);
                row.put(SigL360.d(50634), nClicks);
                row.put(SigL360.d(50635), nViews);
                out.put(row);
            }
            // When nothing was counted, the payload gets no entry at all rather than an empty
            // array.
            if (out.length() > 0) {
                trackingPayload.put(SigL360.d(50636), out);
            }
        } catch (Throwable ignored) {
        }
    }

    public final synchronized void countView(String key) {
        if (!TextUtils.isEmpty(key)) {
            // The increment reads and then puts, and the synchronized method keeps two concurrent
            // calls from losing a count. Example: a key already at 1 is stored as 2.
            Integer cur = viewCounts != null ? (Integer) viewCounts.get(key) : null;
            if (cur == null) {
                cur = 0;
            }
            viewCounts.put(key, cur + 1);
        }
    }

    public final synchronized void countClick(String key) {
        if (!TextUtils.isEmpty(key)) {
            Integer cur = clickCounts != null ? (Integer) clickCounts.get(key) : null;
            if (cur == null) {
                cur = 0;
            }
            clickCounts.put(key, cur + 1);
        }
    }

    public final ConcurrentHashMap viewCounts = new ConcurrentHashMap();
}
