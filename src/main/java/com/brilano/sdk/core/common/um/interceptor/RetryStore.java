package com.brilano.sdk.core.common.um.interceptor;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.common.um.model.CheckResult;
import com.brilano.sdk.core.common.um.model.RequestKey;
import com.brilano.sdk.core.common.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-key failure count in a time window: once a key fails MAX_FAILURES times within the window it
 * is blocked until the window ends (the block time goes to the interceptor's cache and its store).
 * A successful result clears the count and the block; a disabled store only clears.
 */
public class RetryStore {
    private static final int MAX_FAILURES = 5;

    public static class Settings {
        final long windowMs;
        /** A disabled store counts no failures, so it never blocks. */
        public boolean enabled = true;

        public Settings(long windowMs) {
            this.windowMs = windowMs;
        }
    }

    private final Context context;
    private final Map<String, Long> cache;
    private final Settings settings;
    private final Map<String, Integer> keyFailures = new HashMap<>();
    private final Map<String, Long> keyWindowStarts = new HashMap<>();

    public RetryStore(Context context, Map<String, Long> cache, Settings settings) {
        this.context = context;
        this.cache = cache;
        this.settings = settings;
    }

    public static String keyOf(RequestKey key) {
        return key == null ? "" : key.getKey() + "_" + key.getType();
    }

    public CheckResult check(RequestKey key, CheckResult result) {
        if (result != null) {
            result.setKey(keyOf(key));
        }
        return result;
    }

    public synchronized void onResult(CheckResult result, RequestKey key) {
        if (result == null) {
            return;
        }
        String mapKey = keyOf(key);
        long now = System.currentTimeMillis();
        if (result.getCode() == 0) {
            keyFailures.remove(mapKey);
            cache.put(mapKey, 0L);
            PreferenceStore.putLong(context, SigL360.d(6234), mapKey, 0L);
            return;
        }
        if (!settings.enabled) {
            return;
        }
        Long storedStart = keyWindowStarts.get(mapKey);
        long start = storedStart == null ? 0L : storedStart;
        Integer storedCount = keyFailures.get(mapKey);
        int count = storedCount == null ? 0 : storedCount;
        if (now - start >= settings.windowMs) {
            start = now;
            count = 0;
            keyWindowStarts.put(mapKey, start);
        }
        count++;
        keyFailures.put(mapKey, count);
        if (count >= MAX_FAILURES) {
            long until = start + settings.windowMs;
            cache.put(mapKey, until);
            PreferenceStore.putLong(context, SigL360.d(6234), mapKey, until);
        }
    }
}
