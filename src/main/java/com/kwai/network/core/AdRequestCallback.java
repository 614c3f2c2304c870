package com.kwai.network.core;

/** Hears how opening a click's link ended; fallback tells whether the unchecked retry opened it. */
public interface AdRequestCallback {
    void onSuccess(boolean fallback, String target);

    void onFailure(boolean fallback, String target, String reason);
}
