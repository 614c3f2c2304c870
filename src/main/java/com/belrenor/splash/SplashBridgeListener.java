package com.belrenor.splash;

/** The splash page bridge's listener: it ties the page to the renderer that shows it. */
public final class SplashBridgeListener {
    public final SplashAdRenderer renderer;

    public SplashBridgeListener(SplashAdRenderer renderer) {
        this.renderer = renderer;
    }
}
