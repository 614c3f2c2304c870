package com.brilano.sdk.splashad.show;

/**
 * The events of a banner shown as a splash (the banner view's listener in its view request), for
 * the show's listener. No adapter in the tree shows a banner as a splash, so no banner view hands
 * it an event.
 */
public final class MixBannerEventListener {
    final SplashAdHolder holder;
    final SplashShowListenerAdapter listener;

    MixBannerEventListener(SplashAdHolder holder, SplashShowListenerAdapter listener) {
        this.holder = holder;
        this.listener = listener;
    }
}
