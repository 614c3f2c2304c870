package com.brilano.sdk.core.api;

/** Hears the GDPR authorization page: the user's answer, or that the page did not load. */
public interface ATGDPRAuthCallback {
    void onAuthResult(int result);

    void onPageLoadFail();
}
