/*
 * A Runnable that reports a failed ad request to the handler's result callback, passing a new
 * RuntimeException and the stored callback result.
 */
package com.kwai.network.core;

import com.StringDecoder;

public final class ErrorDispatchRunnable implements Runnable {
    public final AdResultHandler host;
    public final AdService.AdRequest2 error;
    public final AdService.AdResult.CallbackResult listener;

    public ErrorDispatchRunnable(final AdResultHandler requestHost, final AdService.AdRequest2 adRequest2, final AdService.AdResult.CallbackResult callbackResult) {
        this.host = requestHost;
        this.error = adRequest2;
        this.listener = callbackResult;
    }

    @Override
    public final void run() {
        // delegate0 is read when run executes, not at construction; if it is null at that point,
        // the failure is dropped.
        final AdService.AdResult adResult = ErrorDispatchRunnable.this.host.delegate0;
        if (adResult != null) {
            adResult.onFailure(this.error, new RuntimeException(StringDecoder.decode(2883)), this.listener);
        }
    }
}
