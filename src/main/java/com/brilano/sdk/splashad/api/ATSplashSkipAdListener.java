package com.brilano.sdk.splashad.api;

/** Told by a splash show whether the network lets the app's own skip view stand for its skip button. */
public interface ATSplashSkipAdListener {
    void isSupportCustomSkipView(boolean supported);
}
