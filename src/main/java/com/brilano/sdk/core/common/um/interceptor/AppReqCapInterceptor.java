/*
 * Caps how many requests of one type may pass in a rolling 24-hour window, on top of the
 * stored-expiry check in BaseInterceptor. check runs the base check first, and only a non-null,
 * unblocked result is counted. It reads or starts the window's start time, then either increments
 * the per-type counter or, once the counter reaches limit - 1, writes an expiry of window start
 * plus one day to both the cache and preferences. It also cuts the stored limit to a quarter,
 * never below 1. onResult undoes all of this, and the volatile fields keep the last window start
 * and count for a one-time report when a type is blocked.
 */
package com.brilano.sdk.core.common.um.interceptor;

import com.brilano.sdk.core.common.control.SdkCore;
import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.storage.PrefStore;
import com.brilano.sdk.core.common.um.model.CheckResult;
import com.brilano.sdk.core.common.um.model.RequestKey;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;

import evbelor.vfito.NameJoiner;

public final class AppReqCapInterceptor extends BaseInterceptor {

    private static final String TAG = "AppReqCapInterceptor";

    /**
     * 每日最大请求数
     */
    private static final long MAX_COUNT = 24L;

    /**
     * 24小时毫秒数
     */
    private static final long DAY_MS = 86400000L;

    /**
     * Set on the first blocked check seen by this instance; the stored boolean flag keeps the
     * report to once per type across instances as well.
     */
    private volatile boolean warned = false;

    /**
     * Window start used by the most recent unblocked check, passed to the report when a type is
     * later blocked.
     */
    private volatile long firstSeen = 0L;

    /**
     * Counter value written by the most recent increment; it is not updated on the check that sets
     * the cap.
     */
    private volatile long lastCount = 0;

    public AppReqCapInterceptor(final Context context) {
        super(context);
    }

    /**
     * Reads the stored first-seen time for the type's own key.
     */
    private long loadCount(PrefStore store, String firstSeenKey) {
        // A value of 0 means no window has started yet, which check treats as the start of a new
        // window.
        return store.getLong(
                firstSeenKey,
                0L);
    }

    /**
     * A missing config counts as cap enabled; an empty type, a null context or ResourceUtils
     * reporting unavailable makes the type ineligible.
     */
    private boolean isEligible(final String type) {
        final ConfigResult config = ConfigManager.getInstance(context).getConfig(SdkCore.getInstance().getAppId());
        return context != null
                && !TextUtils.isEmpty(type)
                && (config == null || !config.isCapDisabled())
                && ResourceUtils.isAvailable(context);
    }

    /**
     * Each type gets its own counter, limit and window-start keys, so types are counted
     * independently in the same preference store.
     */
    private static String countKey(final String type) {
        return NameJoiner.join(type, SigL360.d(6238));
    }

    private static String windowKey(final String type) {
        return NameJoiner.join(type, SigL360.d(6239));
    }

    private static String firstSeenKey(final String type) {
        return NameJoiner.join(type, SigL360.d(6240));
    }

    /**
     * Clears the expiry to 0 so the base check stops blocking, and restores the limit to MAX_COUNT
     * and the counter to 0; any exception is swallowed.
     */
    private void resetCounter(final RequestKey key) {
        try {
            final PrefStore store = PreferenceStore.getStore(
                    context, SigL360.d(6234));
            final String type = key.getType();
            final String mapKey = keyOf(key);
            final String periodKey = windowKey(type);
            final String counterKey = countKey(type);
            cache.put(mapKey, 0L);
            store.putLong(mapKey, 0L);
            store.putLong(periodKey, MAX_COUNT);
            store.putLong(counterKey, 0L);
        } catch (Throwable ignored) {
        }
    }

    private static String capKey(String type) {
        return NameJoiner.join(type, SigL360.d(6241));
    }

    @Override
    public CheckResult check(final RequestKey key) {
        if (!accepts(key)) {
            return null;
        }
        final String k = keyOf(key);
        final String type = key.getType();
        // 生成检查用的 key
        final String countKey = countKey(type);
        final String windowKey = windowKey(type);
        final String firstSeenKey = firstSeenKey(type);
        CheckResult result = null;
        try {
            // The base check looks up the expiry under this class's keyOf; a null result, or an
            // exception, skips counting altogether.
            result = super.check(key);
            if (result == null) {
                return null;
            }
        } catch (Throwable ignored) {
            return result;
        }
        try {
            synchronized (lock) {
                final long now = System.currentTimeMillis();
                final PrefStore store = PreferenceStore.getStore(context, SigL360.d(6234));
                // Starts at MAX_COUNT (24) when nothing is stored, and shrinks each time the cap
                // is reached.
                long limit = store.getLong(
                        windowKey,
                        MAX_COUNT);
                if (!result.isBlocked()) {
                    long firstSeen = loadCount(store, firstSeenKey);
                    this.firstSeen = firstSeen;
                    long counter = 0L;

                    // Example: the stored start is 10:00 and now is 10:00 plus one day and 1 ms,
                    // so the elapsed time is at least DAY_MS. A new window starts now, and the
                    // stale stored counter is ignored (counter stays 0).
                    if (firstSeen > 0L) {
                        if (now - firstSeen < DAY_MS) {
                            counter = store.getLong(
                                    countKey, 0L);
                        } else {
                            // 说明为新的时间区间
                            this.firstSeen = now;
                            store.putLong(firstSeenKey, now);
                        }
                    } else {
                        this.firstSeen = now;
                        store.putLong(firstSeenKey, now);
                    }
                    // With limit 24 the nth request in a window reads n-1, so requests 1 to 23
                    // store counts 1 to 23. The 24th reads 23, which is at least 23, so it sets
                    // the expiry. It still passes, because the returned result is the unblocked
                    // base result, but later checks are blocked until the expiry.
                    if (counter >= limit - 1) {
                        long expiry = this.firstSeen + DAY_MS;
                        if (cache != null) {
                            cache.put(k, expiry);
                        }
                        // Example: 24 becomes 6, then 1, then stays at 1 (1/4 = 0 is raised to 1).
                        // At limit 1 the test counter >= 0 always holds, so the first request of
                        // each new window sets the cap.
                        long nextLimit = limit / 4;
                        store.putLong(windowKey, nextLimit > 1 ? nextLimit: 1);
                        store.putLong(k, expiry);
                    } else {
                        counter += 1;
                        lastCount = counter;
                        store.putLong(countKey, counter);
                    }
                } else if (!warned) {
                    warned = true;
                    String capWarnedKey = type + SigL360.d(6241);
                    if (!store.getBoolean(capWarnedKey, false)) {
                        AdReporter.reportDurations(firstSeen, lastCount, limit);
                        store.putBoolean(capWarnedKey, true);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // The result is never changed here; the cap only shows up on later checks through the
        // stored expiry.
        return result;
    }

    /**
     * Any non-null result for an accepted key fully resets the cap for that type: expiry 0, limit
     * back to 24, counter 0.
     */
    @Override
    public void onResult(final CheckResult result, final RequestKey key) {
        if (!accepts(key) || result == null) {
            return;
        }
        synchronized (lock) {
            try {
                final PrefStore store = PreferenceStore.getStore(
                        context, SigL360.d(6234));
                final String type = key.getType();
                final String mapKey = keyOf(key);

                final String periodKey = windowKey(type);
                final String counterKey = countKey(type);
                cache.put(mapKey, 0L);
                store.putLong(mapKey, 0L);
                store.putLong(periodKey, MAX_COUNT);
                store.putLong(counterKey, 0L);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public boolean accepts(final RequestKey key) {
        if (context == null || key == null) {
            return false;
        }
        final String codeKey = key.getKey();
        // Only one key constant is handled here, and only while the type is eligible.
        final boolean keyMatches = SigL360.d(6235).equals(codeKey);
        return keyMatches && isEligible(key.getType());
    }

    @Override
    public String keyOf(final RequestKey key) {
        // Overrides the base key with type plus a suffix, so the expiry lives under its own entry;
        // a null key gives "", for which the base check returns null.
        return key != null ? key.getType() + SigL360.d(6242) : "";
    }
}
