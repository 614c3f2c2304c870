package com.belrenor.manager;

/** Runs SdkManager.loadAd on the executor for the given caller. */
public final class DeferredTask implements Runnable {
    public final SdkManager manager;
    public final ResultCallback callback;

    public DeferredTask(SdkManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.loadAd(callback);
    }
}
