/*
 * Runnable for a request timeout: when run, it sets a timeout error with an empty message on the
 * request and passes the request to the handler's fail.
 */
package com.belrenor.activation;

import com.SigL360;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.adloader.AdLoader2;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.scheduler.Cancelable;

/**
 * 超时任务
 */
public final class TimeoutTask2 implements Cancelable {
    public final AdLoader2 handler;
    public final AdConfig2 request;

    public TimeoutTask2(final AdLoader2 handler, final AdConfig2 request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public final void run() {
        request.setError(LocaleResolver.resolveCode(SigL360.d(16929), ""));
        handler.fail(request);
    }

    @Override
    public final boolean isCancelable() {
        // Every instance reports false here, whether or not it has run.
        return false;
    }
}
