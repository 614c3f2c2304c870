package com.mbridge.msdk.config.component.common.network.retry;

/** The retries of a request, cancelled by its timer when the request runs out of time. */
public interface RetryController {

    void cancel();
}
