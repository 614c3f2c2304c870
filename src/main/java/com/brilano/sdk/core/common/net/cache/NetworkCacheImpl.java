package com.brilano.sdk.core.common.net.cache;

import android.content.Context;

import com.brilano.sdk.core.common.um.interceptor.BaseInterceptor;
import com.brilano.sdk.core.common.um.interceptor.FirstSeenInterceptor;
import com.brilano.sdk.core.common.um.interceptor.HalfHourInterceptor;
import com.brilano.sdk.core.common.um.interceptor.HourlyInterceptor;
import com.brilano.sdk.core.common.um.interceptor.HourlyRetryInterceptor;
import com.brilano.sdk.core.common.um.interceptor.StatsReporter;
import com.brilano.sdk.core.common.um.model.CheckResult;
import com.brilano.sdk.core.common.um.model.RequestKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The request interceptors behind HttpLoader's reporter: each one handles the keys it accepts.
 * A check answers with the first blocked result; a result goes to every interceptor that
 * accepts its key.
 */
public class NetworkCacheImpl implements StatsReporter {
    private final List<BaseInterceptor> interceptors = new ArrayList<>();

    public NetworkCacheImpl(Context context) {
        interceptors.add(new FirstSeenInterceptor(context));
        interceptors.add(new HalfHourInterceptor(context));
        interceptors.add(new HourlyInterceptor(context));
        interceptors.add(new HourlyRetryInterceptor(context));
    }

    @Override
    public CheckResult check(RequestKey key) {
        for (BaseInterceptor interceptor : interceptors) {
            if (interceptor.accepts(key)) {
                CheckResult result = interceptor.check(key);
                if (result != null && result.isBlocked()) {
                    return result;
                }
            }
        }
        return null;
    }

    @Override
    public void report(CheckResult result, RequestKey key) {
        for (BaseInterceptor interceptor : interceptors) {
            if (interceptor.accepts(key)) {
                interceptor.onResult(result, key);
            }
        }
    }
}
