/*
 * Turns a JSON config reply into a PollState holding the global limits and a list of SessionStats
 * holding per-type rules, filling missing fields with defaults. AdFrequencyManager.applyConfig
 * consumes the result. A null input gives null. A malformed section leaves its field null or
 * partly filled, and the other section is still parsed.
 */
package com.belrenor.adcache;

import com.SigL360;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigResponse {
    public PollState switchConfig;
    public ArrayList<SessionStats> rules;

    public AdConfigResponse() {
    }

    public static AdConfigResponse parse(JSONObject jSONObject) {
        PollState pollState = null;
        if (jSONObject == null) {
            return null;
        }
        AdConfigResponse adConfigResponse = new AdConfigResponse();
        String d = SigL360.decode(32312);
        if (jSONObject.has(d)) {
            try {
                JSONObject jSONObject2 = jSONObject.getJSONObject(d);
                if (jSONObject2 != null) {
                    // Defaults are count 2, timeMillis 20 and level 200. A count of 2 leaves
                    // global limits off, because AdFrequencyManager only enforces them when count
                    // is 1.
                    pollState = new PollState();
                    pollState.count = jSONObject2.optInt(SigL360.decode(11225), 2);
                    pollState.timeMillis = jSONObject2.optLong(SigL360.decode(32314), 20);
                    pollState.level = jSONObject2.optInt(SigL360.decode(32313), 200);
                }
                adConfigResponse.switchConfig = pollState;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(pollState);
            } catch (JSONException e) {
            }
        }
        String rulesKey = SigL360.decode(32315);
        if (jSONObject.has(rulesKey)) {
            try {
                JSONArray optJSONArray = jSONObject.optJSONArray(rulesKey);
                // The list is created before the loop, so a failure part way through leaves an
                // empty or partial list. Entries that are not objects are skipped.
                adConfigResponse.rules = new ArrayList();
                for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i2);
                    if (optJSONObject != null) {
                        SessionStats sessionStats = new SessionStats();
                        // Defaults are count 1, index 50, timeMillis 30 and level 100.
                        // AdFrequencyManager uses count as the ad type key, index as the pass
                        // percentage, timeMillis as the gap in seconds and level as the cap.
                        sessionStats.count = optJSONObject.optInt(SigL360.decode(32316), 1);
                        sessionStats.index = optJSONObject.optInt(SigL360.decode(32317), 50);
                        sessionStats.timeMillis = optJSONObject.optLong(SigL360.decode(32314), 30);
                        sessionStats.level = optJSONObject.optInt(SigL360.decode(32313), 100);
                        adConfigResponse.rules.add(sessionStats);
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(sessionStats);
                    }
                }
                adConfigResponse.rules.size();
            } catch (Exception e2) {
            }
        }
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append(adConfigResponse);
        return adConfigResponse;
    }

    @Override
    public final String toString() {
        // Joins the global config and the rule list between fixed text pieces, closing with a
        // brace.
        return new StringBuilder(SigL360.decode(32318)).append(this.switchConfig).append(SigL360.decode(32319)).append(this.rules).append('}').toString();
    }
}
