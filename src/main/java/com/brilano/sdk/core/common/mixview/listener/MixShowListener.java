package com.brilano.sdk.core.common.mixview.listener;

/** How a mixed-format view's show went: shown, failed with the network's code and message, or closed. */
public interface MixShowListener {
    void onShow();

    void onShowFailed(String errorCode, String errorMsg);

    void onClose();
}
