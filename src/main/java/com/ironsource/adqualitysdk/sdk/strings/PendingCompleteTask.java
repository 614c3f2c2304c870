package com.ironsource.adqualitysdk.sdk.strings;

/** Hands the end of the pending networks' init to the main thread. */
final class PendingCompleteTask extends SafeRunnable2 {
    private final Runnable callback;

    PendingCompleteTask(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void execute() {
        if (callback != null) {
            MainThread.runOnMainThread(callback);
        }
    }
}
