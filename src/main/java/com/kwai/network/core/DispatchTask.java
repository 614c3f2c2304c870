/*
 * A Runnable that reports a failure for one request when it runs: it calls delegate0.onFailure on
 * the handler with the request, a new RuntimeException with a fixed message, and the callback
 * result captured when the task was built.
 */
package com.kwai.network.core;

import com.StringDecoder;

public final class DispatchTask implements Runnable {
    public final AdService.AdRequest2 curRequest;
    public final AdService.AdResult.CallbackResult dispatchEntry;
    public final AdResultHandler dispatcher;

    public DispatchTask(AdResultHandler dispatcher, AdService.AdRequest2 request, AdService.AdResult.CallbackResult result) {
        this.dispatcher = dispatcher;
        this.curRequest = request;
        this.dispatchEntry = result;
    }

    @Override
    public final void run() {
        // The exception is created inside run, so its stack trace shows the thread that runs the
        // task and not the one that built it.
        this.dispatcher.delegate0.onFailure(this.curRequest, new RuntimeException(StringDecoder.d(53221)), this.dispatchEntry);
    }
}
