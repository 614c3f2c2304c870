/*
 * Counts requests and errors per uid and in total, fed directly or through recordEvent from a
 * CacheEntry's code, and writes the per-uid counts into a JSON object. Every method that changes
 * or reads the counts synchronizes on the instance, so totals and per-uid counts move together.
 */
package com.brilano.sdk.core.common.cache;

import android.text.TextUtils;

import com.SigL360;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventStats {
    final String tag = SigL360.d(32094);

    Map<String, Integer> requestCounts = new ConcurrentHashMap<>();
    Map<String, Integer> errorCounts = new ConcurrentHashMap<>();
    int totalRequests = 0;
    int totalErrors = 0;

    /**
     * Code 4 counts as a request and code 6 as an error; null entries and other codes change
     * nothing.
     */
    public final synchronized void recordEvent(CacheEntry cacheEntry) {
        if (cacheEntry == null) {
            return;
        }
        String uid = cacheEntry.getName();
        int type = cacheEntry.getCode();

        if (type == 4) {
            recordRequest(uid);
        } else if (type == 6) {
            recordError(uid);
        }
    }


    /**
     * A uid with no count yet reads as 0.
     */
    private static int countOf(Map<String, Integer> map, String uid) {
        if (map == null) return 0;
        Integer v = map.get(uid);
        return (v != null) ? v : 0;
    }

    /**
     * An empty or null uid is ignored; otherwise the total and the uid's count each rise by one.
     */
    public final synchronized void recordRequest(String uid) {
        if (TextUtils.isEmpty(uid)) return;
        totalRequests++;
        int cur = countOf(requestCounts, uid);
        cur++;
        requestCounts.put(uid, cur);
    }

    public final void writeStats(JSONObject out) {
        synchronized (this) {
            if (out == null) return;
            try {
                JSONArray arr = new JSONArray();
                // Only uids with at least one request appear, so a uid that has only errors is
                // left out; a uid with no errors is written with 0.
                for (Map.Entry<String, Integer> entry : requestCounts.entrySet()) {
                    String uid = entry.getKey();
                    int req = countOf(requestCounts, uid);
                    int err = countOf(errorCounts, uid);
                    JSONObject o = new JSONObject();
                    o.put(SigL360.d(16582), uid);
                    o.put(SigL360.d(50634), req);
                    o.put(SigL360.d(50635), err);
                    arr.put(o);
                }

                // Nothing is added when there are no requests, and any JSON error is discarded.
                if (arr.length() > 0) {
                    out.put(SigL360.d(50636), arr);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Same rules as recordRequest, applied to the error counts.
     */
    public final synchronized void recordError(String uid) {
        if (TextUtils.isEmpty(uid)) return;
        totalErrors++;
        int cur = countOf(errorCounts, uid);
        cur++;
        errorCounts.put(uid, cur);
    }
}
