/*
 * Holds two insertion-ordered maps keyed by BatteryInfo, plus an event count and a last-update
 * time, and converts either map to a JSON array. Each key becomes one object carrying its name and
 * its mapped value.
 */
package com.fyber.inneractive.sdk.metrics;

import com.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MetricsBuffer {
    public long eventCount;
    public long lastUpdate;
    public final LinkedHashMap pendingMap = new LinkedHashMap();
    public final LinkedHashMap sentMap = new LinkedHashMap();

    public static JSONArray toJsonArray(LinkedHashMap linkedHashMap) {
        JSONArray jSONArray = new JSONArray();
        for (BatteryInfo batteryInfo : (Set<BatteryInfo>) linkedHashMap.keySet()) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.putOpt(StringDecoder.decode(1219), batteryInfo.name);
                jSONObject.putOpt(StringDecoder.decode(54), linkedHashMap.get(batteryInfo));
                // The position is the array length before this object is appended, so entries are
                // numbered 0, 1, 2 in insertion order; a JSON failure leaves the object partly
                // filled but still added.
                jSONObject.putOpt(StringDecoder.decode(60054), jSONArray.length());
            } catch (JSONException unused) {
            }
            jSONArray.put(jSONObject);
        }
        return jSONArray;
    }
}
