package com.kwai.network.core;

import com.StringDecoder;

/**
 * Logs the error with its stack, then delivers it to the task's result wrapped in a
 * RuntimeException that keeps the original as the cause.
 */
public final class ErrorReporter implements Runnable {

    public final AdLoadTask task;

    public final Exception error;

    public final LoadContract.AdRequest2 callback;

    public final LoadContract.ResultHandler.CallbackResult listener;


    public ErrorReporter(AdLoadTask task, Exception error, LoadContract.AdRequest2 callback, LoadContract.ResultHandler.CallbackResult listener) {
        this.task = task;
        this.error = error;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // error must be non-null; getMessage() here throws otherwise.
        Logger4.logWarnWithStack(StringDecoder.decode(2719), error.getMessage(), error);
        task.result.deliver(callback, new RuntimeException(StringDecoder.decode(30548), error), listener);
    }
}
