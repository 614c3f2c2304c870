package com.mbridge.msdk.advanced.manager;

/**
 * The campaign's gif load ended (success): the ad is tried again, since its readiness does not wait on images.
 */
class GifLoadSuccessTask implements Runnable {
    private final GifLoadCallback callback;

    GifLoadSuccessTask(GifLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        NativeAdvancedLoadManager.dispatchShowAd(callback.manager, callback.campaign, callback.index);
    }
}
