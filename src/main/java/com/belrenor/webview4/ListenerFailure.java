package com.belrenor.webview4;

import java.util.Iterator;

/**
 * The failure that reaching a listener of CollapsibleWebView's lists ends in: their listener type
 * is not in the part, and the callers fail there as their "throw null" twins do.
 */
public final class ListenerFailure {
    private ListenerFailure() {
    }

    public static RuntimeException from(Iterator listeners) {
        listeners.next();
        return new NullPointerException();
    }
}
