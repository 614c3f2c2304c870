package com.belrenor.webview4;

/**
 * Takes a listener out of one of CollapsibleWebView's listener lists. The lists' listener type is
 * not in the part, so the listener comes back as it is; the callers then fail on it (their
 * "throw null").
 */
public final class ListenerCast {
    private ListenerCast() {
    }

    public static Object cast(Object listener) {
        return listener;
    }
}
