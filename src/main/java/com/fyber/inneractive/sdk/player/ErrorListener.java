package com.fyber.inneractive.sdk.player;

import com.fyber.inneractive.sdk.external.InneractiveInfrastructureError;

/** Told when a video flow fails for good. */
public interface ErrorListener {
    void onError(InneractiveInfrastructureError error);
}
