package com.brilano.sdk.splashad.show;

import android.content.Context;

import com.brilano.sdk.core.api.ATNetworkConfirmInfo;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.control.AdInfoFactory;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashAdapter;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashEventListener;

/**
 * One shown splash's events, handed on to the show's listener with the ad's info (as the
 * interstitial show's callback does). The dismissal carries the dismiss type the show set (99 when
 * it could not show), else the adapter's own.
 */
final class SplashAdCallback implements CustomSplashEventListener {
    private final CustomSplashAdapter adapter;
    private final ShowListener listener;
    private int dismissType = -1;
    private boolean dismissed;

    SplashAdCallback(CustomSplashAdapter adapter, ShowListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    void setDismissType(int dismissType) {
        this.dismissType = dismissType;
    }

    @Override
    public void onSplashAdShow() {
        if (listener != null) listener.onSplashAdShow(AdInfoFactory.create(adapter));
    }

    @Override
    public void onSplashAdClicked() {
        if (listener != null) listener.onSplashAdClick(AdInfoFactory.create(adapter));
    }

    /** Told once: a failed show and the network may both end the splash. */
    @Override
    public void onSplashAdDismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        int type = dismissType >= 0 ? dismissType : adapter.getDismissType();
        if (listener != null) listener.onSplashAdDismiss(AdInfoFactory.create(adapter), type);
    }

    @Override
    public void onSplashAdShowFail(AdError error) {
        if (listener != null) listener.onSplashAdShowFail(error);
    }

    void onDownloadConfirm(Context context, ATNetworkConfirmInfo confirmInfo) {
        if (listener != null) listener.onDownloadConfirm(context, AdInfoFactory.create(adapter), confirmInfo);
    }

    void onDeeplinkCallback(boolean success) {
        if (listener != null) listener.onDeeplinkCallback(AdInfoFactory.create(adapter), success);
    }
}
