/*
 * A Runnable that logs the stored exception with its stack trace, then passes the failure to
 * task.delegate0.onFailure. The exception is wrapped in a RuntimeException with a decoded message,
 * and the stored request and callback result are passed along as given.
 */
package com.kwai.network.core;

import com.StringDecoder;

public final class ErrorReporter implements Runnable {

    public final AdResultHandler task;

    public final Exception error;

    public final AdService.AdRequest2 callback;

    public final AdService.AdResult.CallbackResult listener;


    public ErrorReporter(AdResultHandler task, Exception error, AdService.AdRequest2 callback, AdService.AdResult.CallbackResult listener) {
        this.task = task;
        this.error = error;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // error must be non-null, because getMessage is called on it.
        Logger4.logWarnWithStack(StringDecoder.decode(2719), error.getMessage(), error);
        task.delegate0.onFailure(callback, new RuntimeException(StringDecoder.decode(30548), error), listener);
    }
}
