/*
 * Hourly gate for requests whose key equals one constant while ResourceUtils reports available.
 * Each accepted check takes the base expiry result and lets a RetryStore with a one-hour window
 * decide on it; apart from the window, the store's settings are left at their defaults. The store
 * is built once, lazily, under the lock, and results are forwarded to it through onResult.
 */
package com.brilano.sdk.core.common.um.interceptor;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.common.um.model.CheckResult;
import com.brilano.sdk.core.common.um.model.RequestKey;
import com.brilano.sdk.core.common.util.ResourceUtils;

public final class HourlyInterceptor extends BaseInterceptor {

    private static final int MAX_ATTEMPTS = 5;

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    private static final long WINDOW_MS = 60 * 60 * 1000L;

    /**
     * Volatile for the double-checked creation; it also switches keyOf from the raw key to
     * RetryStore.keyOf.
     */
    private volatile RetryStore store;

    public HourlyInterceptor(final Context context) {
        super(context);
    }

    @Override
    public CheckResult check(final RequestKey key) {
        if (!accepts(key)) {
            return null;
        }
        if (store == null) {
            synchronized (lock) {
                if (store == null) {
                    store = new RetryStore(
                            context,
                            cache,
                            new RetryStore.Settings(WINDOW_MS));
                }
            }
        }
        final CheckResult result = super.check(key);
        // The base check has already used RetryStore.keyOf here, because the store was assigned
        // just above.
        return store.check(key, result);
    }

    @Override
    public void onResult(final CheckResult result, final RequestKey key) {
        if (!accepts(key)) {
            return;
        }
        if (store != null) {
            // Results that arrive before the first check has built the store are dropped.
            store.onResult(result, key);
        }
    }

    @Override
    public boolean accepts(final RequestKey key) {
        return context != null
                && key != null
                && ResourceUtils.isAvailable(context)
                && SigL360.d(6209).equals(key.getKey());
    }

    @Override
    public String keyOf(final RequestKey key) {
        return store != null ? RetryStore.keyOf(key) : key.getKey();
    }

}
