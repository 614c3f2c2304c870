package com.ironsource.adqualitysdk.sdk.strings;

/** Starts a connector that was accepted. */
final class ConnectorAddTask extends SafeRunnable2 {
    private final ConnectorInitTask task;

    ConnectorAddTask(ConnectorInitTask task) {
        this.task = task;
    }

    @Override
    public void execute() {
        task.connector.start();
    }
}
