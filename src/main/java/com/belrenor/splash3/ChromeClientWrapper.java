package com.belrenor.splash3;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/** A page's chrome client that hands the page's console messages to another client (the feedback page's commands). */
public final class ChromeClientWrapper extends WebChromeClient {
    public final WebChromeClient client;

    public ChromeClientWrapper(WebChromeClient client) {
        this.client = client;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return this.client != null ? this.client.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }
}
