package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;

import java.util.List;

/** Goes on with the next default network once one is done. */
final class ConnectorNextTask extends SafeRunnable2 {
    private final NetworkInitManager owner;
    private final Context context;
    private final List providers;
    private final List keys;
    private final SafeRunnable2 onComplete;

    ConnectorNextTask(NetworkInitManager owner, Context context, List providers, List keys, SafeRunnable2 onComplete) {
        this.owner = owner;
        this.context = context;
        this.providers = providers;
        this.keys = keys;
        this.onComplete = onComplete;
    }

    @Override
    public void execute() {
        NetworkInitManager.initNetworksList(owner, context, providers, keys, onComplete);
    }
}
