package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;

/** Connects a network whose connector name the loader gave at once. */
final class ConnectWorkerTask extends SafeRunnable2 {
    private final NetworkInitManager owner;
    private final Context context;
    private final String adapterName;
    private final BaseAdapter2 adapter;
    private final String networkKey;
    private final String networkName;
    private final BaseInfoProvider provider;
    private final SafeRunnable2 onComplete;

    ConnectWorkerTask(NetworkInitManager owner, Context context, String adapterName, BaseAdapter2 adapter, String networkKey, String networkName, BaseInfoProvider provider, SafeRunnable2 onComplete) {
        this.owner = owner;
        this.context = context;
        this.adapterName = adapterName;
        this.adapter = adapter;
        this.networkKey = networkKey;
        this.networkName = networkName;
        this.provider = provider;
        this.onComplete = onComplete;
    }

    @Override
    public void execute() {
        if (adapterName == null) {
            return;
        }
        NetworkConnector connector = NetworkInitManager.createConnectorOf(owner, context, adapterName, adapter);
        NetworkInitManager.connectNetworkOf(owner, context, networkKey, networkName, provider, connector, true, adapter, onComplete);
    }
}
