package com.brilano.sdk.core.common.report;

import com.brilano.sdk.core.common.config2.AdRequestInfo2;
import com.brilano.sdk.core.common.config2.AdRequestPayload;

/**
 * Told of each ad-ready report after it is sent (AdReporter). Nothing in the tree reads what it
 * would track, so it keeps nothing.
 */
public final class AdReadyTracker {
    private static final AdReadyTracker INSTANCE = new AdReadyTracker();

    private AdReadyTracker() {
    }

    public static AdReadyTracker getInstance() {
        return INSTANCE;
    }

    public void onAdReadyReported(AdRequestInfo2 info, AdRequestPayload payload) {
    }
}
