/*
 * Reports a failed ad request: it logs the exception with its stack, then calls the delegate's
 * onFailure with a new RuntimeException wrapping the original, plus the request and callback given
 * at construction.
 */
package com.kwai.network.core;

import com.StringDecoder;

public final class ErrorReportTask implements Runnable {
    public final AdService.AdResult.CallbackResult callback;
    public final Exception error;
    public final AdService.AdRequest2 request;
    public final AdResultHandler loadTask;

    public ErrorReportTask(AdResultHandler loadTask, Exception error, AdService.AdRequest2 request, AdService.AdResult.CallbackResult callback) {
        this.loadTask = loadTask;
        this.error = error;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Logger4.logWarnWithStack(StringDecoder.decode(2719), this.error.getMessage(), this.error);
        this.loadTask.delegate0.onFailure(this.request, new RuntimeException(StringDecoder.decode(30548), this.error), this.callback);
    }
}
