package com.mbridge.msdk.advanced.manager;

/**
 * The campaign's image load ended (success): the ad is tried again, since its readiness does not wait on images.
 */
class ImageLoadSuccessTask implements Runnable {
    private final ImageLoadCallback callback;

    ImageLoadSuccessTask(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        NativeAdvancedLoadManager.dispatchShowAd(callback.manager, callback.campaign, callback.index);
    }
}
