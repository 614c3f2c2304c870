package com.brilano.sdk.core.net.dispatch;

import com.brilano.sdk.core.common.config2.AdResponseData;
import com.brilano.sdk.core.common.report.AdReporter;

/**
 * Hands on the outcome of a notice request (RetryableRequest): the response data then carries it,
 * the page URL field holding the result code or the error code and the tag the error message. It
 * goes to the SDK's report as one record. Written from RetryableRequest, its one caller.
 */
public final class AdDispatcher {
    private AdDispatcher() {
    }

    public static void dispatch(AdResponseData data) {
        AdReporter.reportNoticeResult(data);
    }
}
