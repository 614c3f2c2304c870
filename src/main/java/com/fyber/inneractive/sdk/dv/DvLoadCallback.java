package com.fyber.inneractive.sdk.dv;

/** Hears how a DV ad's load ended. */
public interface DvLoadCallback {
    void onLoaded(DvAdContent content);

    void onFailed(DvAdContent content, String reason);
}
