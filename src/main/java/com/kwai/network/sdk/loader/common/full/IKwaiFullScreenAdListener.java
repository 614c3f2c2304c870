package com.kwai.network.sdk.loader.common.full;

import com.kwai.network.sdk.constant.KwaiError;

/** Hears a shown full-screen ad. */
public interface IKwaiFullScreenAdListener {
    void onAdShow();

    void onAdShowFailed(KwaiError error);

    void onAdPlayComplete();

    void onAdClick();

    void onAdClose();
}
