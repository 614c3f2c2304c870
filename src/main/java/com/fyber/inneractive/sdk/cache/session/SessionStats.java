/*
 * Holds the current session's counters keyed by SessionType and serialises them for
 * SessionStore.toJson. Each map entry becomes an object holding the type's event value, a variant
 * string and the counter's full JSON. These objects are collected in one array under a single key,
 * the layout SessionRestoreTask reads back.
 */
package com.fyber.inneractive.sdk.cache.session;

import com.SigL360;
import com.fyber.inneractive.sdk.cache.session.enums.SessionType;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SessionStats {

    public final CounterMap counters = new CounterMap();

    public final JSONObject toJson() {
        String key = SigL360.d(4215);
        // save stats
        JSONObject json = new JSONObject();
        try {
            JSONArray mapArray = new JSONArray();
            for (Map.Entry counterEntry : (Set<Map.Entry>) counters.entrySet()) {
                SessionType type = (SessionType) counterEntry.getKey();
                try {
                    JSONObject singleEntry = new JSONObject();
                    singleEntry.put(SigL360.d(185), type.event().value());
                    // The stored variant is the key itself when the lowercased type name contains
                    // it, otherwise another constant; SessionType.of uses this pair to recover the
                    // type.
                    boolean nameContainsKey = type.name().toLowerCase(Locale.US).contains(key);
                    singleEntry.put(SigL360.d(28367), nameContainsKey ? key : SigL360.d(18184));
                    singleEntry.put(SigL360.d(99854), ((SessionCounter) counterEntry.getValue()).toJson(true, true));
                    // A failure on one entry drops only that entry, not the whole array.
                    mapArray.put(singleEntry);
                } catch (Exception ignored) {
                }
            }
            json.put(SigL360.d(1290), mapArray);
        } catch (Exception ignored) {
        }
        return json;
    }
}
