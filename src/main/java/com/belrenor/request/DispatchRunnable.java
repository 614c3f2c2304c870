package com.belrenor.request;

import com.belrenor.network4.BaseRequest;

/** Tells a request that a failed attempt is being tried again. */
public final class DispatchRunnable implements Runnable {
    public final BaseRequest request;

    public DispatchRunnable(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.onRetry();
    }
}
