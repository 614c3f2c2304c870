package com.mbridge.msdk.videocommon.net;

/**
 * Told how a unit setting request ended: onSuccess once the setting is stored, onFailed with the reason otherwise.
 */
public interface RequestCallback {
    void onSuccess(String message);

    void onFailed(String message);
}
