package com.belrenor.splash;

import com.belrenor.error.ApiError;

/**
 * The load's time limit: when it runs before a result, the load fails with the page-load error
 * code (880009) for the current campaign. notifyLoadSuccess and dispatchEvent take it off the handler.
 */
public final class SplashTimeoutTask implements Runnable {
    public final SplashController controller;

    public SplashTimeoutTask(SplashController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.dispatchEvent(new ApiError(880009), controller.loadType, controller.currentCampaign);
    }
}
