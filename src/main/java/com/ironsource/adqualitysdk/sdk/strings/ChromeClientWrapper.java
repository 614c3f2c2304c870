package com.ironsource.adqualitysdk.sdk.strings;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Stands in front of a WebView's chrome client: the SDK's observer hears each call first, then the app's client gets it. */
public final class ChromeClientWrapper extends WebChromeClient implements AdSessionRegistry.Entry {
    private final WebChromeClient original;
    private final WebChromeClient observer;

    public ChromeClientWrapper(WebChromeClient original, WebChromeClient observer) {
        this.original = original;
        this.observer = observer;
    }

    @Override
    public Object getOriginal() {
        return original;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        observer.onProgressChanged(view, newProgress);
        if (original != null) {
            original.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        boolean taken = observer.onConsoleMessage(consoleMessage);
        return original != null ? original.onConsoleMessage(consoleMessage) || taken : taken;
    }
}
