package com.belrenor.webview3;

/** The one cache of the units' show settings, kept by the load for the show that follows it. */
public final class ListenerCacheHolder {
    public static final ListenerCache cache = new ListenerCache();

    private ListenerCacheHolder() {
    }
}
