/*
 * Applies stored expiry blocks to requests whose key is one of three constants and that carry a
 * non-empty type, reporting a block with status 699 instead of 700. It counts nothing itself:
 * entries are written only by onResult, when a result arrives with code 699 and a positive value.
 * That value is stored in both the cache and preferences, so later base checks block until that
 * time passes.
 */
package com.brilano.sdk.core.common.um.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.common.um.model.CheckResult;
import com.brilano.sdk.core.common.um.model.RequestKey;
import com.brilano.sdk.core.common.util.PreferenceStore;

public final class FirstSeenInterceptor extends BaseInterceptor {

    public FirstSeenInterceptor(final Context applicationContext) {
        super(applicationContext);
    }

    /**
     * 保存延迟时间
     *
     * @param key        键
     * @param expiryTime 到期时间（毫秒）
     */
    private void saveTimestamp(final String key, final long expiryTime) {
        // The cache is updated together with the store, because the base check reads the cache
        // first.
        if (cache != null) {
            cache.put(key, expiryTime);
        }
        PreferenceStore.putLong(context, SigL360.d(6234), key, expiryTime);
    }

    @Override
    public CheckResult check(final RequestKey key) {
        if (!accepts(key)) {
            return null;
        }
        // The base check looks under keyOf, which here is the request type.
        final CheckResult result = super.check(key);
        if (result != null && result.isBlocked()) {
            // Replaces 700 with 699 for both a future expiry and the -1 permanent block.
            result.setStatus(699);
        }
        return result;
    }

    @Override
    public void onResult(final CheckResult result, final RequestKey key) {
        if (!accepts(key) || result == null) {
            return;
        }
        final int code = result.getCode();
        // The entry is written under the result's key, so check only sees it when that key equals
        // the request type.
        final String mapKey = result.getKey();
        final long value = result.getValue();
        // Only positive values are stored, so 0 and -1 can never be written through this path.
        if (code == 699 && value > 0) {
            synchronized (lock) {
                if (cache != null) {
                    cache.put(mapKey, value);
                }
                PreferenceStore.putLong(context, SigL360.d(6234), mapKey, value);
            }
        }
    }

    @Override
    public boolean accepts(final RequestKey key) {
        if (context == null || key == null) {
            return false;
        }

        final String codeKey = key.getKey();
        final String type = key.getType();
        return (SigL360.d(6235).equals(codeKey)
                || SigL360.d(6236).equals(codeKey)
                || SigL360.d(6237).equals(codeKey))
                && !TextUtils.isEmpty(type);
    }

}
