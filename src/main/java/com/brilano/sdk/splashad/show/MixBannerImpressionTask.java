package com.brilano.sdk.splashad.show;

/**
 * Posted on a banner shown as a splash whose adapter reports no impression of its own: once the
 * banner is laid out the splash counts as shown.
 */
final class MixBannerImpressionTask implements Runnable {
    private final SplashAdHolder holder;
    private final SplashShowListenerAdapter listener;

    MixBannerImpressionTask(SplashAdHolder holder, SplashShowListenerAdapter listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSplashAdShow();
    }
}
