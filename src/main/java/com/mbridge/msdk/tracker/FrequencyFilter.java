/*
 * Decides for each event key whether events may pass, asking ReportPolicy.shouldReport once for
 * each new key and keeping that boolean answer in a concurrent map, so later events with the same
 * key reuse it. Null events and empty keys are rejected, and an exception during the lookup also
 * yields false.
 */
package com.mbridge.msdk.tracker;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.same.report.ReportPolicy;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.concurrent.ConcurrentHashMap;

public class FrequencyFilter implements EventFilter {

    private final ConcurrentHashMap<String, CachedResult> cache = new ConcurrentHashMap<String, CachedResult>();

    @Override
    public boolean accept(TrackerEvent event) throws Exception {

        if (event == null || TextUtils.isEmpty(event.getKey())) {
            return false;
        }

        try {
            String eventKey = event.getKey();
            CachedResult cachedResult;
            if (cache.containsKey(eventKey)) {
                cachedResult = cache.get(eventKey);
            } else {
                // The policy answer is fixed the first time a key is seen, so a later change in
                // ReportPolicy does not affect keys already cached.
                cachedResult = new CachedResult(ReportPolicy.shouldReport(eventKey));
                cache.put(eventKey, cachedResult);
            }

            return cachedResult != null && cachedResult.isAllowed();
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                LogUtil2.b(StringDecoder.d(31363),StringDecoder.d(40752), e);
            }
            return false;
        }
    }

    /**
     * Immutable holder for the cached decision about one key.
     */
    public static final class CachedResult {
        private final boolean allowed; // 是否允许事件发送

        public CachedResult(boolean allowed) {
            this.allowed = allowed;
        }

        public boolean isAllowed() {
            return allowed;
        }

    }
}
