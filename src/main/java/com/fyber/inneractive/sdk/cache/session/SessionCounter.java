/*
 * Holds impression, click and completion tallies for one session type, stamped with a timestamp,
 * and converts them to and from JSON. fromJson and toJson use the same keys, so output of
 * toJson(true, true) reads back through fromJson. If either flag of toJson is false, the timestamp
 * or completions key is left out, and fromJson then rejects that object.
 */
package com.fyber.inneractive.sdk.cache.session;

import com.SigL360;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionCounter {

    public final long timestamp;

    public int impressions;
    public int clicks;
    public int completions;

    public SessionCounter(int impressions, int clicks, int completions, long timestamp) {
        this.timestamp = timestamp;
        this.impressions = impressions;
        this.clicks = clicks;
        this.completions = completions;
    }

    // extracts a counter from its json representation
    public static SessionCounter fromJson(JSONObject json) {
        if (json != null) {
            long now = json.optLong(SigL360.d(54));
            int clicks = json.optInt(SigL360.d(99857), -1);
            int impressions = json.optInt(SigL360.d(32030), -1);
            int completions = json.optInt(SigL360.d(43347), -1);
            // Missing keys default to 0 for the timestamp and -1 for the counts. Any absent field,
            // a zero timestamp or a negative count therefore yields null; for example, a timestamp
            // with 2 clicks and 5 impressions but no completions returns null.
            if (now == 0 || clicks < 0 || impressions < 0 || completions < 0) {
                return null;
            } else {
                return new SessionCounter(impressions, clicks, completions, now);
            }
        } else {
            return null;
        }
    }

    /**
     * A JSONException from put is swallowed, so a failed put leaves a partly filled object rather
     * than throwing.
     */
    public final JSONObject toJson(boolean includeTs, boolean includeCompletion) {
        JSONObject json = new JSONObject();
        try {
            if (includeTs) {
                json.put(SigL360.d(54), timestamp);
            }
            json.put(SigL360.d(32030), impressions);
            if (includeCompletion) {
                json.put(SigL360.d(43347), completions);
            }
            json.put(SigL360.d(99857), clicks);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
