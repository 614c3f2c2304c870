package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;

import java.util.List;
import java.util.Map;

/** Starts one configured network; once it is done, the next pending one follows. */
final class PendingNetworkTask extends SafeRunnable2 {
    private final NetworkInitManager owner;
    private final String networkName;
    private final Context context;
    private final String sdkKey;
    private final List providers;
    private final Map pending;
    private final Runnable after;

    PendingNetworkTask(NetworkInitManager owner, String networkName, Context context, String sdkKey, List providers, Map pending, Runnable after) {
        this.owner = owner;
        this.networkName = networkName;
        this.context = context;
        this.sdkKey = sdkKey;
        this.providers = providers;
        this.pending = pending;
        this.after = after;
    }

    @Override
    public void execute() {
        NetworkInitManager.initNetworksOf2(owner, context, sdkKey, networkName, providers, new SafeRunnable2() {
            @Override
            public void execute() {
                if (NetworkInitManager.isEnabledFor(owner)) {
                    NetworkInitManager.initPending(owner, context, pending, after);
                }
            }
        });
    }
}
