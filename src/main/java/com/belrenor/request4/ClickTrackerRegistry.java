package com.belrenor.request4;

/** The process-wide cache of clicked campaigns (playable.AdBridge.click). */
public final class ClickTrackerRegistry {
    public static final RequestCache cache = new RequestCache();

    private ClickTrackerRegistry() {
    }
}
