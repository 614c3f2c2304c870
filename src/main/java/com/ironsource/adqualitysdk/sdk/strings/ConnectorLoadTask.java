package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;

/** Loads a network's connector, checks that this SDK is new enough for it, and records it. */
final class ConnectorLoadTask extends SafeRunnable2 {
    final NetworkInitManager owner;
    final NetworkConnector connector;
    private final BaseInfoProvider provider;
    private final String networkName;
    private final boolean waitForResult;
    private final SafeRunnable2 onComplete;
    private final String networkKey;
    private final BaseAdapter2 adapter;
    private final Context context;

    ConnectorLoadTask(NetworkInitManager owner, NetworkConnector connector, BaseInfoProvider provider, String networkName, boolean waitForResult, SafeRunnable2 onComplete, String networkKey, BaseAdapter2 adapter, Context context) {
        this.owner = owner;
        this.connector = connector;
        this.provider = provider;
        this.networkName = networkName;
        this.waitForResult = waitForResult;
        this.onComplete = onComplete;
        this.networkKey = networkKey;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void execute() {
        try {
            if (connector != null && connector.load()) {
                if (NetworkInitManager.isConnectorValid(connector)) {
                    NetworkInitManager.reportLoad(owner, connector, adapter != null ? adapter.getRawSdkVersion() : null);
                } else {
                    new ConnectorAlreadyLoadedTask(this).run();
                }
            }
        } finally {
            if (onComplete != null) {
                MainThread.runOnWorkerThread(onComplete);
            }
        }
    }
}
