package com.fyber.inneractive.sdk.flow;

/** A loaded ad that a display shows: whether it can be shown now, and whether it may be loaded again. */
public abstract class AdContent {
    public abstract boolean isReady();

    public abstract boolean isReusable();
}
