package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;

/** After the default networks: the configured networks start, then the caller hears of it. */
final class InitTask extends SafeRunnable2 {
    private final NetworkInitManager owner;
    private final Runnable callback;
    private final Context context;

    InitTask(NetworkInitManager owner, Runnable callback, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void execute() {
        NetworkInitManager.startInitOfContext(owner, context);
        MainThread.runOnMainThread(new InitCompleteTask(callback));
    }
}
