package com.mbridge.msdk.tracker.network;

import java.util.concurrent.Executor;

/** Hands each parsed answer to its request on the given executor. */
public class ExecutorDelivery {
    private final Executor executor;

    public ExecutorDelivery(Executor executor) {
        this.executor = executor;
    }

    public <T> void postResponse(final RequestOptions2<T> request, final NetworkRequest2<T> response) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccess()) {
                    request.deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
            }
        });
    }

    public void postError(final RequestOptions2<?> request, final HttpError error) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                request.deliverError(error);
            }
        });
    }
}
