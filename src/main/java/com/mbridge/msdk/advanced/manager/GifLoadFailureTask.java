package com.mbridge.msdk.advanced.manager;

/**
 * The campaign's gif load ended (failure): the ad is tried again, since its readiness does not wait on images.
 */
class GifLoadFailureTask implements Runnable {
    private final GifLoadCallback callback;

    GifLoadFailureTask(GifLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        NativeAdvancedLoadManager.dispatchShowAd(callback.manager, callback.campaign, callback.index);
    }
}
