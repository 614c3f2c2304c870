package com.belrenor.sdk.api;

// Told whether the SDK's integration check passed, or why it failed.
public interface IntegrationCheckListener {
    void onValidationSucceed();

    void onValidationFail(String message);
}
