package com.belrenor.click;

/** A click URL's resolved redirect, reused while less than ttl ms have passed since timestamp (OfferClickHandler). */
public final class RedirectCache {
    public String url;
    public long ttl;
    public long timestamp;
}
