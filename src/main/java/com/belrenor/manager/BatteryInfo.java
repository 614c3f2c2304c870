package com.belrenor.manager;

/** Ends the first load of SdkManager: the waiting callbacks go on, and later loads complete at once. */
public final class BatteryInfo implements Runnable {
    public final SdkManager manager;

    public BatteryInfo(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (manager.isLoading.get()) {
            manager.notifyCallbacks(true);
        }
    }
}
