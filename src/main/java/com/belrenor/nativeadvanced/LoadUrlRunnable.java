package com.belrenor.nativeadvanced;

import com.belrenor.expressad.advanced.view.ATNativeAdvancedWebview;

/** Loads the campaign's page into the native advanced web view, on the controller's (main) handler. */
public final class LoadUrlRunnable implements Runnable {
    public final ATNativeAdvancedWebview webView;
    public final String url;

    public LoadUrlRunnable(ATNativeAdvancedWebview webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        if (webView != null && !webView.isDestroyed()) {
            webView.loadUrl(url);
        }
    }
}
