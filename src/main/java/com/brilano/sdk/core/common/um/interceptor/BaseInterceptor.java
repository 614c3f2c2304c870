/*
 * Shared state and the default expiry test for the interceptors: an object lock and a concurrent
 * cache mirroring longs kept in a preference store. check reads the long for keyOf(key) and
 * interprets it. 0 means not blocked, -1 means blocked with status 700 indefinitely, and any other
 * value is a time in milliseconds that blocks with status 700 until it has passed. Subclasses
 * override accepts (false by default) and keyOf.
 */
package com.brilano.sdk.core.common.um.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.common.um.model.CheckResult;
import com.brilano.sdk.core.common.um.model.RequestKey;
import com.brilano.sdk.core.common.util.PreferenceStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseInterceptor implements Interceptor {
    public static final String STORE_NAME = "brilano_app_pl_cl_retry";

    /**
     * 上下文
     */
    protected final Context context;

    /**
     * 对象锁
     */
    protected final Object lock = new Object();

    /**
     * In-memory copy of stored values, filled lazily by check; writers must update it together
     * with preferences, because a cached value is used instead of the store.
     */
    protected final Map<String, Long> cache;

    public BaseInterceptor(final Context context) {
        this.context = context;
        this.cache = new ConcurrentHashMap<>(1);
    }

    public boolean accepts(final RequestKey key) {
        return false;
    }

    @Override
    public CheckResult check(final RequestKey key) {
        String mapKey = keyOf(key);
        // A null result means this interceptor makes no decision.
        if (cache == null || TextUtils.isEmpty(mapKey)) {
            return null;
        }
        CheckResult result = CheckResult.create();
        synchronized (lock) {
            Long value = cache.get(mapKey);
            if (value == null) {
                // Missing entries default to 0 (not blocked) and are cached, so later checks skip
                // the store.
                value = PreferenceStore.getLong(context, SigL360.d(6234), mapKey, 0L);
                cache.put(mapKey, value);
            }
            if (value == 0L) {
                result.setBlocked(false);
            } else if (value == -1) {
                result.setBlocked(true);
                result.setStatus(700);
            } else {
                // Example: a value of now + 1000 gives a negative difference, so the request is
                // blocked; once the time has passed it is allowed again.
                final boolean blocked = (System.currentTimeMillis() - value < 0);
                if (blocked) {
                    result.setStatus(700);
                }
                result.setBlocked(blocked);
            }
        }
        return result;
    }

    /**
     * A null key yields "", which makes check return null.
     */
    public String keyOf(final RequestKey key) {
        return key != null ? key.getType() : "";
    }
}
