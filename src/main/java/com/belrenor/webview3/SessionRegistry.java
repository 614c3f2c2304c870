package com.belrenor.webview3;

/**
 * The one WebViewLoader that the reward loads share (its constructor replaces the pending records,
 * so there is one); PageLoader builds its pages under its lock.
 */
public final class SessionRegistry {
    public static final WebViewLoader loader = new WebViewLoader();

    private SessionRegistry() {
    }
}
