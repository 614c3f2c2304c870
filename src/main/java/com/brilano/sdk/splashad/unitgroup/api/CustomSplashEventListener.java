package com.brilano.sdk.splashad.unitgroup.api;

import com.brilano.sdk.core.api.AdError;

/** A splash adapter's show events, passed on to the placement's listener. */
public interface CustomSplashEventListener {
    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdDismiss();

    void onSplashAdShowFail(AdError error);
}
