package com.brilano.sdk.core.common.um.interceptor;

import com.brilano.sdk.core.common.um.model.CheckResult;
import com.brilano.sdk.core.common.um.model.RequestKey;

/**
 * What HttpLoader asks before a request (check: a blocked result answers it) and tells after it
 * (report: the request's result). SdkCore.getNetworkCache() hands it out.
 */
public interface StatsReporter {
    CheckResult check(RequestKey key);

    void report(CheckResult result, RequestKey key);
}
