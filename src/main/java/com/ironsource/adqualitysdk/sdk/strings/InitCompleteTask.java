package com.ironsource.adqualitysdk.sdk.strings;

/** Runs the caller's callback once the networks' init is over. */
final class InitCompleteTask extends SafeRunnable2 {
    private final Runnable callback;

    InitCompleteTask(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void execute() {
        if (callback != null) {
            callback.run();
        }
    }
}
