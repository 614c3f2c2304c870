package com.brilano.sdk.core.api;

/** Told each time one more ad of a placement has loaded while the placement is still loading. */
public interface ATAdMultipleLoadedListener {
    void onAdMultipleLoaded(ATRequestingInfo requestingInfo);
}
