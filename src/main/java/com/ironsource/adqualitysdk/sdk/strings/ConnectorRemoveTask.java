package com.ironsource.adqualitysdk.sdk.strings;

/** Closes a connector whose network the configuration disabled. */
final class ConnectorRemoveTask extends SafeRunnable2 {
    private final NetworkConnector connector;

    ConnectorRemoveTask(NetworkConnector connector) {
        this.connector = connector;
    }

    @Override
    public void execute() {
        connector.close();
    }
}
