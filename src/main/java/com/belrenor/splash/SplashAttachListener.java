package com.belrenor.splash;

import android.view.View;

/**
 * Added by each show: once the splash view is attached it reports the show if the view can be
 * seen; once it is detached the countdown and the show check stop.
 */
public final class SplashAttachListener implements View.OnAttachStateChangeListener {
    public final SplashAdRenderer renderer;

    public SplashAttachListener(SplashAdRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (AdRenderer.isViewVisible(renderer, renderer.splashView)) {
            AdRenderer.handleAdShow(renderer);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        renderer.renderHandler.removeMessages(1);
        renderer.renderHandler.removeMessages(2);
    }
}
