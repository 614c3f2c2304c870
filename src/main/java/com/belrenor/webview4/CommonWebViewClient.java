/*
 * On every URL navigation inside the web view it enables one toolbar item and disables another. It
 * returns false so the WebView loads the URL itself.
 */
package com.belrenor.webview4;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.StringDecoder;
import com.belrenor.expressad.atsignalcommon.commonwebview.CommonWebView;

public final class CommonWebViewClient extends WebViewClient {
    public final CommonWebView webView;

    public CommonWebViewClient(CommonWebView webView) {
        this.webView = webView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // These are the items that NavigationToolbarClickListener treats as back and forward; a
        // new navigation leaves a page to go back to and nothing ahead.
        this.webView.toolBar.getItem(StringDecoder.decode(50931)).setEnabled(true);
        this.webView.toolBar.getItem(StringDecoder.decode(24969)).setEnabled(false);
        return false;
    }
}
