/*
 * Reports a load failure when run: the captured exception is logged with its stack trace, then
 * handed to the loader's delegate0 as the cause of a new RuntimeException, together with the
 * original request and callback result.
 */
package com.kwai.network.core;

import com.StringDecoder;

public final class LoadErrorRunnable implements Runnable {
    public final AdResultHandler loader;
    public final Exception error;
    public final AdService.AdRequest2 request;
    public final AdService.AdResult.CallbackResult listener;

    public LoadErrorRunnable(AdResultHandler loadRunner, Exception exc, AdService.AdRequest2 adRequest2,
            AdService.AdResult.CallbackResult callbackResult) {
        this.loader = loadRunner;
        this.error = exc;
        this.request = adRequest2;
        this.listener = callbackResult;
    }

    @Override
    public final void run() {
        Logger4.logWarnWithStack(StringDecoder.decode(2719), error.getMessage(), this.error);
        loader.delegate0.onFailure(request, new RuntimeException(StringDecoder.decode(30548), error), listener);
    }
}
