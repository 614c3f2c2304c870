package com.brilano.sdk.core.api;

/** Told when a network's SDK has started, or why it could not. */
public interface MediationInitCallback {
    void onSuccess();

    void onFail(String errorMsg);
}
