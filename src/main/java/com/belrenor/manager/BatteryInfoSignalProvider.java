package com.belrenor.manager;

import com.belrenor.core.SdkCore;

/**
 * The asynchronous check of SdkManager.isAdEnabled (posted to the main thread): in single-request
 * mode ads are on only once the SDK has been validated.
 */
public final class BatteryInfoSignalProvider implements Runnable {
    public final SdkManager manager;

    public BatteryInfoSignalProvider(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.remoteSwitch = SdkCore.getInstance().validated;
    }
}
