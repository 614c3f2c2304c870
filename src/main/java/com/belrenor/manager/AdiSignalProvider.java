package com.belrenor.manager;

import com.belrenor.network.RequestManager;

/** Completes the callbacks still waiting on SdkManager.loadAd once its config request has run. */
public final class AdiSignalProvider implements RequestManager.Listener {
    public final SdkManager manager;

    public AdiSignalProvider(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onRequested(String name, int state) {
        if (manager.isLoading.get()) {
            manager.notifyCallbacks(true);
        }
    }
}
