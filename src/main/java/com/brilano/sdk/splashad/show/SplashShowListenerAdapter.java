package com.brilano.sdk.splashad.show;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashEventListener;

/**
 * The listener a splash adapter shows with: its events go to the show's SplashAdCallback; the
 * show's own failures (code and message) go there under the show-failure code the holder uses.
 */
final class SplashShowListenerAdapter implements CustomSplashEventListener {
    private final SplashAdCallback callback;

    SplashShowListenerAdapter(SplashAdCallback callback) {
        this.callback = callback;
    }

    void setDismissType(int dismissType) {
        callback.setDismissType(dismissType);
    }

    void onAdShowFail(String code, String msg) {
        callback.onSplashAdShowFail(ErrorCode.getErrorCode(StringDecoder.decode(6394), code, msg));
    }

    void onAdDismiss() {
        callback.onSplashAdDismiss();
    }

    @Override
    public void onSplashAdShow() {
        callback.onSplashAdShow();
    }

    @Override
    public void onSplashAdClicked() {
        callback.onSplashAdClicked();
    }

    @Override
    public void onSplashAdDismiss() {
        callback.onSplashAdDismiss();
    }

    @Override
    public void onSplashAdShowFail(AdError error) {
        callback.onSplashAdShowFail(error);
    }
}
