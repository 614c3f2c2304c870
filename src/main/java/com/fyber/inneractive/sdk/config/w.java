package com.fyber.inneractive.sdk.config;

/**
 * Holds the device's advertising id values once they are read (b). Nothing in this part reads them yet, so b stays
 * null and the auction sends no advertising id.
 */
public final class w {
    public volatile v b;
}
