package com.mbridge.msdk.advanced.manager;

/**
 * The campaign's image load ended (failure): the ad is tried again, since its readiness does not wait on images.
 */
class ImageLoadFailureTask implements Runnable {
    private final ImageLoadCallback callback;

    ImageLoadFailureTask(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        NativeAdvancedLoadManager.dispatchShowAd(callback.manager, callback.campaign, callback.index);
    }
}
