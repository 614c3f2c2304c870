package com.belrenor.splash;

/** Run shortly after a show: reports the show at once when the splash view is already on screen. */
public final class SplashWatchdogTask implements Runnable {
    public final SplashAdRenderer renderer;

    public SplashWatchdogTask(SplashAdRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        if (AdRenderer.isViewVisible(renderer, renderer.splashView)) {
            AdRenderer.handleAdShow(renderer);
        }
    }
}
