package com.brilano.sdk.core.common.um.interceptor;

import com.brilano.sdk.core.common.um.model.CheckResult;
import com.brilano.sdk.core.common.um.model.RequestKey;

/** Decides before a request whether its key is blocked, and learns from the request's result. */
public interface Interceptor {
    CheckResult check(RequestKey key);

    void onResult(CheckResult result, RequestKey key);
}
