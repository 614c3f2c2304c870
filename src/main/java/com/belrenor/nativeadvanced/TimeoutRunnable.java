package com.belrenor.nativeadvanced;

import com.belrenor.error.ApiError;

/**
 * A native advanced load that got no result in time fails with 880009, as the splash load's
 * timeout (preload.TimeoutTask) does; finishLoadSuccess and failLoad remove it when the load ends
 * first.
 */
public final class TimeoutRunnable implements Runnable {
    public final AdvancedNativeController controller;

    public TimeoutRunnable(AdvancedNativeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.failLoad(new ApiError(880009), controller.campaign);
    }
}
