package com.kwai.network.core;

/** Hands the data of a successful envelope (code 200) to the handler's delegate, with the envelope's code and message. */
public final class SuccessReportRunnable implements Runnable {
    public final AdResultHandler host;
    public final AdService.AdRequest2 request;
    public final ResponseWrapper response;
    public final AdService.AdResult.CallbackResult result;

    public SuccessReportRunnable(AdResultHandler host, AdService.AdRequest2 request, ResponseWrapper response,
            AdService.AdResult.CallbackResult result) {
        this.host = host;
        this.request = request;
        this.response = response;
        this.result = result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        AdService.AdResult delegate = host.delegate0;
        if (delegate != null) {
            result.code = response.code;
            result.message = response.message;
            delegate.onSuccess(request, response.result, result);
        }
    }
}
