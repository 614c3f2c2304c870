/*
 * Adapts native ad view callbacks to the caller's ATCommonImpressionListener. Impression, dismiss,
 * video start, video end and deeplink events are passed straight through. A video error becomes a
 * show failure. Each forwarding method checks for a null listener first, so a listener-less
 * instance drops events quietly.
 */
package com.brilano.sdk.rewardvideo.listener;

import android.view.View;

import com.SigL360;
import com.brilano.sdk.core.api.ATCommonImpressionListener;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.mixview.listener.NativeAdListenerBase;

import evbelor.vfito.LogFormatter;

final class ImpressionListener extends NativeAdListenerBase {
    final RewardVideoManager manager;
    final ATCommonImpressionListener listener;

    /**
     * adInstance goes to NativeAdListenerBase; the manager and listener are kept here for the
     * callbacks.
     */
    public ImpressionListener(RewardVideoManager manager, AdInstance adInstance, ATCommonImpressionListener commonImpressionListener) {
        super(adInstance);
        this.manager = manager;
        this.listener = commonImpressionListener;
    }

    @Override
    public final void onVideoError(String errorCode, String errorMsg) {
        if (this.listener != null) {
            // The incoming error code and message are folded into the failure description, while
            // the code reported to onAdShowFail is a fixed value rather than errorCode.
            String format = LogFormatter.format(SigL360.d(97322), errorCode, SigL360.d(77615), errorMsg);
            String showFailCode = SigL360.d(6394);
            this.listener.onAdShowFail(showFailCode, format);
        }
    }

    @Override
    public final void onAdImpressed() {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        ATCommonImpressionListener commonImpressionListener = this.listener;
        if (commonImpressionListener != null) {
            commonImpressionListener.onAdImpression();
        }
    }

    @Override
    public final void onClose() {
        ATCommonImpressionListener commonImpressionListener = this.listener;
        if (commonImpressionListener != null) {
            commonImpressionListener.onAdDismiss();
        }
    }

    @Override
    public final void onAdVideoStart() {
        ATCommonImpressionListener commonImpressionListener = this.listener;
        if (commonImpressionListener != null) {
            commonImpressionListener.onAdVideoPlayStart();
        }
    }

    @Override
    public final void onAdVideoEnd() {
        ATCommonImpressionListener commonImpressionListener = this.listener;
        if (commonImpressionListener != null) {
            commonImpressionListener.onAdVideoPlayEnd();
        }
    }

    @Override
    public final void onAdClicked(View view) {
    }

    @Override
    public final void onDeeplinkCallback(boolean z) {
        ATCommonImpressionListener commonImpressionListener = this.listener;
        if (commonImpressionListener != null) {
            commonImpressionListener.onDeeplinkCallback(z);
        }
    }
}
