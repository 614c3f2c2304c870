/*
 * Handles requests whose key equals one constant while ResourceUtils reports available. It runs
 * the base expiry check and passes that result to a RetryStore with a 30-minute window and enabled
 * set to false; what the store then decides is up to RetryStore. The store is created lazily on
 * the first accepted check, so an onResult arriving earlier is ignored.
 */
package com.brilano.sdk.core.common.um.interceptor;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.common.um.model.CheckResult;
import com.brilano.sdk.core.common.um.model.RequestKey;
import com.brilano.sdk.core.common.util.ResourceUtils;

/**
 * 半小时调用拦截器
 */
public final class HalfHourInterceptor extends BaseInterceptor {

    private static final int MAX_ATTEMPTS = 5;

    /**
     * Volatile so the double-checked creation in check publishes a fully built store to other
     * threads.
     */
    private volatile RetryStore store;

    public HalfHourInterceptor(final Context context) {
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
                    // 1,800,000 ms is 30 minutes; the store shares this interceptor's cache.
                    RetryStore.Settings settings = new RetryStore.Settings(1800000L);
                    settings.enabled = false;
                    store = new RetryStore(context, cache, settings);
                }
            }
        }
        // The store is set by this point, so the base check uses RetryStore.keyOf, the same key
        // the store works with.
        CheckResult result = super.check(key);
        return store.check(key, result);
    }

    @Override
    public void onResult(final CheckResult result, final RequestKey key) {
        if (!accepts(key)) {
            return;
        }
        if (store != null) {
            store.onResult(result, key);
        }
    }

    @Override
    public boolean accepts(final RequestKey key) {
        return context != null
                && key != null
                && ResourceUtils.isAvailable(context)
                && SigL360.d(6243).equals(key.getKey());
    }

    @Override
    public String keyOf(final RequestKey key) {
        // The request's raw key is used only until the store exists.
        return store != null ? RetryStore.keyOf(key) : key.getKey();
    }
}
