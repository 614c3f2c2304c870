package com.mbridge.msdk.tracker.network;

import com.mbridge.msdk.tracker.network.toolbox.HttpStack;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs each added request on the network threads, tries it again as its retry policy allows, and delivers the answer. */
public class RequestQueue {
    private final HttpStack network;
    private final ExecutorDelivery delivery;
    private final int poolSize;
    private Executor executor;

    public RequestQueue(HttpStack network, ExecutorDelivery delivery, int poolSize, Executor executor) {
        this.network = network;
        this.delivery = delivery;
        this.poolSize = poolSize;
        this.executor = executor;
    }

    public void start() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(poolSize, 1));
        }
    }

    public <T> void add(final RequestOptions2<T> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
    }

    private <T> void perform(RequestOptions2<T> request) {
        while (true) {
            try {
                NetworkResponse2 response = network.performRequest(request);
                delivery.postResponse(request, request.parseNetworkResponse(response));
                return;
            } catch (HttpError error) {
                try {
                    if (!request.isRetryable()) {
                        throw error;
                    }
                    request.getRetryPolicy().retry(error);
                } catch (HttpError last) {
                    delivery.postError(request, last);
                    return;
                }
            }
        }
    }
}
