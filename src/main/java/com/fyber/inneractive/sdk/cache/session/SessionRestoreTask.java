/*
 * Rebuilds a SessionStore from the JSON written by SessionStore.toJson, running on the UI thread
 * after SessionFileReader parsed the file. It first reads one array per SessionType, named by the
 * enum constant, and adds each valid counter to the store. It then reads the stats object's entry
 * array into a CounterMap and adds one counter per type. Both passes skip NONE and counters with
 * zero impressions, and go through SessionStore.addCounter, which drops counters whose type has no
 * queue.
 */
package com.fyber.inneractive.sdk.cache.session;

import com.SigL360;
import com.fyber.inneractive.sdk.cache.session.enums.SessionType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionRestoreTask implements Runnable {

    public final JSONObject sessionJson;
    public final SessionFileReader reader;

    public SessionRestoreTask(SessionFileReader reader, JSONObject sessionJson) {
        this.reader = reader;
        this.sessionJson = sessionJson;
    }

    @Override
    public final void run() {
        SessionStore store = reader.store;

        // get previously saved session queue
        for (SessionType type : SessionType.values()) {
            if (type == SessionType.NONE) {
                continue;
            }
            String eventName = type.name();
            JSONArray array = new JSONArray();
            try {
                // A missing or non-array key leaves the empty array, so that type contributes
                // nothing.
                array = sessionJson.getJSONArray(eventName);
            } catch (JSONException e) {
            }
            for (int i = 0; i < array.length(); i++) {
                SessionCounter counter = SessionCounter.fromJson(array.optJSONObject(i));
                // Null means fromJson rejected the entry (missing field, zero timestamp or
                // negative count). Zero impressions are dropped as well.
                if (counter == null || counter.impressions == 0) {
                    // corrupted data, disregard
                } else {
                    store.addCounter(type, counter);
                }
            }
        }

        // get previously saved session stats
        JSONObject jsonObject = sessionJson.optJSONObject(SigL360.d(99853));
        if (jsonObject != null) {
            CounterMap restored = new CounterMap();
            // extract map in the original order saved
            JSONArray mapArray = new JSONArray();
            try {
                mapArray = jsonObject.getJSONArray(SigL360.d(1290));
            } catch (JSONException e) {
            }
            for (int i = 0; i < mapArray.length(); i++) {
                JSONObject entry = new JSONObject();
                try {
                    // A non-object entry leaves an empty JSONObject. Its optString values are
                    // empty and its counter lookup returns null, so it is skipped.
                    entry = mapArray.getJSONObject(i);
                } catch (JSONException e) {
                }
                // The type is rebuilt from the two strings SessionStats.toJson wrote for each
                // entry.
                SessionType type = SessionType.of(entry.optString(SigL360.d(185)), entry.optString(SigL360.d(28367)));
                SessionCounter counter = SessionCounter.fromJson(entry.optJSONObject(SigL360.d(99854)));
                if (counter != null) {
                    restored.put(type, counter);
                }
            }
            // add the restored counters of every session type
            for (SessionType type : SessionType.values()) {
                if (type == SessionType.NONE) {
                    continue;
                }
                SessionCounter counter = (SessionCounter) restored.get(type);
                // Only one stats counter per type reaches the store, added after that type's
                // queued counters.
                if (counter != null && counter.impressions != 0) {
                    store.addCounter(type, counter);
                }
            }
        }
    }

}
