package com.kwai.network.core;

import com.StringDecoder;

public final class LoadErrorRunnable implements Runnable {
    public final LoadRunner loader;
    public final Exception error;
    public final LoadFlow.AdRequest2 request;
    public final LoadFlow.Listener.CallbackResult listener;

    public LoadErrorRunnable(LoadRunner loadRunner, Exception exc, LoadFlow.AdRequest2 adRequest2,
            LoadFlow.Listener.CallbackResult callbackResult) {
        this.loader = loadRunner;
        this.error = exc;
        this.request = adRequest2;
        this.listener = callbackResult;
    }

    @Override
    public final void run() {
        Logger4.logWarnWithStack(StringDecoder.decode(2719), error.getMessage(), this.error);
        // The original exception is kept as the cause, so its stack trace reaches the callback.
        loader.callback.onError(request, new RuntimeException(StringDecoder.decode(30548), error), listener);
    }
}
