package com.ironsource.adqualitysdk.sdk.strings;

/** Every pending network has had its turn: the init's result is told. */
final class ConnectorsLoadCallback implements Runnable {
    private final ConnectorsLoadTask task;

    ConnectorsLoadCallback(ConnectorsLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        NetworkInitManager.notifyInitResultOf(task.owner);
    }
}
