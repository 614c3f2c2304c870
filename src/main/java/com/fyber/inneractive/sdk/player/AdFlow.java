package com.fyber.inneractive.sdk.player;

/** A flow manager that plays an ad's media. */
public interface AdFlow {
}
