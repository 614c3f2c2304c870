package com.belrenor.splash;

/** The one page state that the splash loader and its page client share. */
public final class SplashStateHolder {
    public static final SplashH5State h5State = new SplashH5State();
}
