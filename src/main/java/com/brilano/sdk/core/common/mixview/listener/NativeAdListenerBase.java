package com.brilano.sdk.core.common.mixview.listener;

import android.content.Context;
import android.view.View;

import com.brilano.sdk.core.api.ATNetworkConfirmInfo;
import com.brilano.sdk.core.common.config2.AdInstance;

/** The events of a native ad shown in a mixed-format view, for the ad the show took; each does nothing until overridden. */
public abstract class NativeAdListenerBase {
    protected final AdInstance adInstance;

    protected NativeAdListenerBase(AdInstance adInstance) {
        this.adInstance = adInstance;
    }

    public void onAdClicked(View view) {
    }

    public void onAdImpressed() {
    }

    public void onAdVideoStart() {
    }

    public void onAdVideoEnd() {
    }

    public void onClose() {
    }

    public void onDeeplinkCallback(boolean success) {
    }

    public void onVideoError(String errorCode, String errorMsg) {
    }

    /** The network asks to confirm a download from the ad (the splash show hands it on). */
    public void onDownloadConfirmCallback(Context context, View view, ATNetworkConfirmInfo confirmInfo) {
    }
}
