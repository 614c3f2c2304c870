package com.ironsource.adqualitysdk.sdk.strings;

/** When the connectors take too long, the init's result is told as it stands. */
final class InitTimeoutTask extends SafeRunnable2 {
    private final NetworkInitManager owner;

    InitTimeoutTask(NetworkInitManager owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        NetworkInitManager.notifyInitResultOf(owner);
    }
}
