package com.belrenor.splash;

/** Whether the splash page's bridge has answered ready and whether the page has finished loading. */
public final class SplashH5State {
    public boolean jsReady;
    public boolean pageFinished;
}
