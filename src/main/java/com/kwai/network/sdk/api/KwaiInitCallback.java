package com.kwai.network.sdk.api;

/** Answers one SDK init. */
public interface KwaiInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
