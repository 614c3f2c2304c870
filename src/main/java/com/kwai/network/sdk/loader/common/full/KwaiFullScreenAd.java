package com.kwai.network.sdk.loader.common.full;

import android.app.Activity;

import com.kwai.network.sdk.loader.common.interf.IKwaiBidController;

/** A loaded full-screen ad. */
public interface KwaiFullScreenAd {
    String getPrice();

    String getLlsid();

    String getTrackId();

    IKwaiBidController getBidController();

    boolean isReady();

    void show(Activity activity);
}
