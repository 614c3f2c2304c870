/*
 * Web view client that runs a cached script at each page start and sends link navigations to the
 * ad's opener instead of loading them in the view.
 */
package com.belrenor.webbridge3;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.adview.AdViewBridge;
import com.belrenor.cache6.FileCache;
import com.belrenor.urlscheme.BaseWebViewClient;

public final class BridgeWebViewClient extends BaseWebViewClient {
    public final String ignoredUrl;

    public MraidBridge urlOpener;

    public BridgeWebViewClient(String ignoredUrl) {
        super();
        this.ignoredUrl = ignoredUrl;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        try {
            // The script is a decoded prefix followed by the value held in the FileCache
            // singleton.
            String script = StringDecoder.decode(408) + FileCache.getInstance().getValue();
            com.belrenor.webview2.AcSignals callback = new com.belrenor.webview2.AcSignals();
            // The result goes to AcSignals (unused). Failures are ignored so the page load goes
            // on.
            view.evaluateJavascript(script, callback);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest webResourceRequest) {
        return super.shouldOverrideUrlLoading(view, webResourceRequest);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        boolean result = false;
        try {
            // TextUtils.equals treats two nulls as equal. The matching url is swallowed without
            // being opened.
            if (TextUtils.equals(url, this.ignoredUrl)) {
                result = true;
            } else {
                if (this.urlOpener != null) {
                    ((AdViewBridge) this.urlOpener).open(url);
                }
                // Every other url is also kept out of the view. If urlOpener is not an
                // AdViewBridge or open throws, the catch leaves result false and the WebView loads
                // the url itself.
                result = true;
            }
        } catch (Throwable e) {
        }

        return result;
    }
}
