/*
 * Runnable that loads a prepared HTML string into the StorePromoWebView of the f reached through
 * its owning d. Nothing happens when that web view is null. A failure while loading is reported to
 * the loader callback as a web-view crash.
 */
package com.fyber.inneractive.sdk.flow.storepromo.loader;

import com.StringDecoder;
import com.safedk.android.internal.partials.DTExchangeNetworkBridge;

import text.concat.ThrowableConcat;

public final class c implements Runnable {
    public final String a;
    public final d b_3;

    public c(d owner, String html) {
        this.b_3 = owner;
        this.a = html;
    }

    @Override // java.lang.Runnable
    public final void run() {
        f host = this.b_3.a;
        String html = this.a;
        com.fyber.inneractive.sdk.flow.storepromo.controller.webview.StorePromoWebView webView = host.a;
        if (webView != null) {
            try {
                String mimeType = StringDecoder.d(250);
                String encoding = StringDecoder.d(251);
                // Both URL arguments are null, and the mime type and encoding come from
                // StringDecoder entries.
                DTExchangeNetworkBridge.webviewLoadDataWithBaseURL(webView, null, html, mimeType, encoding, null);
            } catch (Throwable error) {
                // Any Throwable, not only an Exception, lands here. When e is null the failure is
                // dropped without a report.
                if (host.e != null) {
                    String message = ThrowableConcat.appendThrowable(error, new StringBuilder(StringDecoder.d(42860)));
                    host.e.onError(com.fyber.inneractive.sdk.network.events.AdErrorType.WEB_VIEW_CRASH_ERROR, message, "");
                }
            }
        }
    }
}
