/*
 * Holds download-cache limits: a retry count, a maximum item count, a capacity kept at twice that
 * maximum, and an entry lifetime in milliseconds. The constructor sets the defaults, update
 * replaces them from a JSON object, and a null object restores the defaults.
 */
package sg.bigo.ads.ay;

import com.SigL360;

import org.json.JSONObject;

public final class CacheConfig {

    public int retryCount = 3;

    public int maxCount = 20;

    public int capacity = maxCount * 2;

    public long ttl = 5 * 1000 * 60 * 60 * 24L;    // 432000000ms = 5 days

    public CacheConfig() {
        reset();
    }

    private void reset() {
        retryCount = 3;
        maxCount = 20;
        capacity = maxCount * 2;
        ttl = 5 * 1000 * 60 * 60 * 24L;
    }

    // 0 means no limit
    public final int getMaxCount() {
        return maxCount == 0 ? Integer.MAX_VALUE : maxCount;
    }

    public final void update(JSONObject json) {
        if (json == null) {
            reset();

            return;
        }

        retryCount = json.optInt(SigL360.d(94282), 3);
        maxCount = json.optInt(SigL360.d(87897), 20);
        capacity = maxCount * 2;

        // configured in seconds
        long ttlMillis = json.optInt(SigL360.d(94283)) * 1000L;
        // optInt yields 0 for a missing key, so a missing or zero value falls back to five days;
        // 3600 seconds, for example, becomes 3,600,000 ms.
        ttl = ttlMillis == 0L ? 5 * 1000 * 60 * 60 * 24L : ttlMillis;
    }

    public final boolean isRetryExhausted() {
        // A count of zero or below means no retries remain.
        return retryCount <= 0;
    }
}
