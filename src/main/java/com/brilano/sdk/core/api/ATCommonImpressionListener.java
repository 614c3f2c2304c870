package com.brilano.sdk.core.api;

/** A caller's listener for the show of an ad of any format: impression, dismissal, show failure, video play, deep link. */
public interface ATCommonImpressionListener {
    void onAdImpression();

    void onAdDismiss();

    void onAdShowFail(String errorCode, String format);

    void onAdVideoPlayStart();

    void onAdVideoPlayEnd();

    void onDeeplinkCallback(boolean success);
}
