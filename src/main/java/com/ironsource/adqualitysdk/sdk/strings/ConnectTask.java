package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;

/** Starts one network's init off the main thread. */
final class ConnectTask extends SafeRunnable2 {
    final NetworkInitManager owner;
    final String name;
    final Context context;
    final BaseInfoProvider provider;
    final SafeRunnable2 onComplete;

    ConnectTask(NetworkInitManager owner, String name, Context context, BaseInfoProvider provider, SafeRunnable2 onComplete) {
        this.owner = owner;
        this.name = name;
        this.context = context;
        this.provider = provider;
        this.onComplete = onComplete;
    }

    @Override
    public void execute() {
        MainThread.runOnWorkerThread(new ConnectReportTask(this, provider.getSourceName()));
    }
}
