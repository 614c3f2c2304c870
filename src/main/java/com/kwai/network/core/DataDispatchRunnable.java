package com.kwai.network.core;

/** Hands a parsed answer to the handler's delegate. */
public final class DataDispatchRunnable implements Runnable {
    public final AdResultHandler host;
    public final AdService.AdRequest2 request;
    public final Object data;
    public final AdService.AdResult.CallbackResult result;

    public DataDispatchRunnable(AdResultHandler host, AdService.AdRequest2 request, Object data,
            AdService.AdResult.CallbackResult result) {
        this.host = host;
        this.request = request;
        this.data = data;
        this.result = result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        AdService.AdResult delegate = host.delegate0;
        if (delegate != null) {
            delegate.onSuccess(request, data, result);
        }
    }
}
