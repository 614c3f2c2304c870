/*
 * Process-wide registry that holds three atomic counters per key, creates them on first request
 * and keeps them for the life of the registry. Null or empty keys all share one fallback entry.
 * Turning the registry on with setEnabled(true) zeroes every entry's reset counter, and isEnabled
 * reads the flag from a given instance.
 */
package sg.bigo.ads.request2;

import android.text.TextUtils;

import com.SigL360;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class CounterRegistry {
    private static final CounterRegistry instance = new CounterRegistry();
    private boolean enabled = false;
    final Map<String, KeyCounters> countersByKey = new ConcurrentHashMap<>();

    public static CounterRegistry getInstance() {
        return instance;
    }

    /**
     * Creates the entry on first use. The first get takes no lock; the second get inside the lock
     * stops two threads that both missed from each storing a different counter set for the same
     * key.
     */
    public final KeyCounters getCounters(String key) {
        String nonNullKey = key;
        // Null and empty keys are treated as one key, so callers without a key share a single
        // counter set.
        if (TextUtils.isEmpty(key)) {
            nonNullKey = SigL360.d(2143);
        }

        KeyCounters counters = countersByKey.get(nonNullKey);
        if (counters == null) {
            synchronized (countersByKey) {
                counters = countersByKey.get(nonNullKey);
                if (counters == null) {
                    counters = new KeyCounters();
                    countersByKey.put(nonNullKey, counters);
                }
            }
        }
        return counters;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;

        // Only enabling clears counters, and only the reset counter of entries that already exist;
        // disabling leaves every value as it is.
        if (enabled) {
            Set<Map.Entry<String, KeyCounters>> entrySet = countersByKey.entrySet();
            for (Map.Entry<String, KeyCounters> entry : entrySet) {
                KeyCounters c = entry.getValue();
                if (c != null) {
                    c.resets.set(0);
                }
            }
        }
    }

    public static boolean isEnabled(CounterRegistry registry) {
        return registry.enabled;
    }

    /**
     * All three counters start at 0 and are never replaced, so a caller may keep the returned
     * instance.
     */
    public final class KeyCounters {
        final AtomicInteger requests = new AtomicInteger(0);
        final AtomicInteger state = new AtomicInteger(0);
        final AtomicInteger resets = new AtomicInteger(0);
    }
}
