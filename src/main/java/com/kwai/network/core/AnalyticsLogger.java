/*
 * Builds small JSON events and posts them through the reporter held by Placement2. Sending is
 * gated by the static enabled flag. logTiming keeps static timestamps so each of its events
 * carries the time since the previous logTiming call.
 */
package com.kwai.network.core;

import com.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsLogger {
    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();
    /**
     * Gates send; only logTiming writes it, and only to set it back to true.
     */
    public static boolean enabled = true;
    public static long elapsed;
    public static long lastTimestamp;

    public final void send(String str, JSONObject jSONObject) {
        if (enabled) {
            ((BaseEventReporter) Placement2.reporter).reportJson(str, jSONObject);
        }
    }

    /**
     * Packs a name, a 0/1 flag, an int, a string and a duration into one event; any failure, a
     * checked JSONException included, is rethrown unchecked through rethrow.
     */
    public final void logRecord(String str, boolean z, long j, int i, String str2) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(97), str);
            jSONObject.put(StringDecoder.decode(412), z ? 1 : 0);
            jSONObject.put(StringDecoder.decode(1281), i);
            jSONObject.put(StringDecoder.decode(256), str2);
            jSONObject.put(StringDecoder.decode(70568), j);
            send(StringDecoder.decode(70570), jSONObject);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void logTiming(String str, String str2, boolean z, String str3) throws JSONException {
        if (z) {
            enabled = true;
        }
        // On the first call lastTimestamp is 0, so elapsed keeps its value (initially 0);
        // afterwards it is the gap between calls, e.g. calls at 1000 and 1250 ms give 250.
        if (lastTimestamp > 0) {
            elapsed = System.currentTimeMillis() - lastTimestamp;
        }
        lastTimestamp = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(StringDecoder.decode(2512), z ? 1 : 0);
        jSONObject.put(StringDecoder.decode(2886), str);
        jSONObject.put(StringDecoder.decode(70567), str2);
        jSONObject.put(StringDecoder.decode(256), str3);
        jSONObject.put(StringDecoder.decode(70568), elapsed);
        send(StringDecoder.decode(70569), jSONObject);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
