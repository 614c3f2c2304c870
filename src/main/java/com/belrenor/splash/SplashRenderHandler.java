package com.belrenor.splash;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The renderer's timer, started by AdRenderer.show: what 1 ticks the countdown once a second and
 * closes the splash (state 2) when it runs out; what 2 reports the show once the view is on screen,
 * checking again each second until it is.
 */
public final class SplashRenderHandler extends Handler {
    public final AdRenderer renderer;

    public SplashRenderHandler(AdRenderer renderer, Looper looper) {
        super(looper);
        this.renderer = renderer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            int left = renderer.countdownSeconds - 1;
            renderer.countdownSeconds = left;
            AdRenderer.updateCountdown(renderer, left);
            if (left <= 0) {
                renderer.finish(2);
            } else {
                sendEmptyMessageDelayed(1, 1000L);
            }
        } else if (msg.what == 2) {
            if (AdRenderer.isViewVisible(renderer, renderer.splashView)) {
                AdRenderer.handleAdShow(renderer);
            } else {
                sendEmptyMessageDelayed(2, 1000L);
            }
        }
    }
}
