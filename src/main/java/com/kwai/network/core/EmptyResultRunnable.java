package com.kwai.network.core;

/** Answers the handler's delegate with no data, for a request whose empty answer is expected. */
public final class EmptyResultRunnable implements Runnable {
    public final AdResultHandler host;
    public final AdService.AdRequest2 request;
    public final AdService.AdResult.CallbackResult result;

    public EmptyResultRunnable(AdResultHandler host, AdService.AdRequest2 request, AdService.AdResult.CallbackResult result) {
        this.host = host;
        this.request = request;
        this.result = result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        AdService.AdResult delegate = host.delegate0;
        if (delegate != null) {
            delegate.onSuccess(request, null, result);
        }
    }
}
