/*
 * Web view client that tracks page navigation for its owner js and passes URLs carrying the
 * owner's prefix to the owner instead of loading them. Each overridden framework callback first
 * logs and reports to CreativeInfoManager or BrandSafetyUtils, then delegates to a safedk_ method
 * that holds the handling. Three fields shared across callbacks record whether a load is in
 * progress, whether a page has finished or a link was followed, and the first original URL.
 * ﻛ(WebView) combines them to tell the owner whether a navigation follows an earlier load.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.StringDecoder;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

final class js$2 extends WebViewClient {
    /**
     * Set when a page starts; cleared when a page finishes or a link is followed.
     */
    private boolean ﾒ = false;

    /**
     * Becomes true after the first finished page or followed link and is never reset.
     */
    private boolean ﻛ = false;

    /**
     * First original URL seen; later loads do not replace it, but the prefix path in ﾒ(WebView,
     * String) overwrites it.
     */
    private String ｋ = null;

    private js ﻐ;

    public js$2(js owner) {
        this.ﻐ = owner;
    }

    // True while a new load started after a finished one, or when the original URL has changed
    private boolean ﻛ(WebView view) {
        // Example: after onPageFinished leaves ﾒ false and ﻛ true, a new onPageStarted sets ﾒ
        // true, so the next followed link reports true; a change of the view's original URL from
        // the recorded one also reports true.
        return (this.ﾒ && this.ﻛ) || (view.getOriginalUrl() != null && this.ｋ != null && !view.getOriginalUrl().equals(this.ｋ));
    }

    // URLs starting with the owner's prefix are handed to the owner instead of being loaded
    private boolean ﾒ(WebView view, String url) {
        // The prefix is stripped before the rest goes to the owner, and returning true cancels the
        // WebView load.
        if (url.startsWith(js.ﾇ(this.ﻐ))) {
            this.ｋ = view.getOriginalUrl();
            url = url.substring(js.ﾇ(this.ﻐ).length());
            this.ﻐ.ﻛ(view, js.ﾇ(this.ﻐ), url);
            return true;
        }
        return false;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        CreativeInfoManager.onResourceLoaded(StringDecoder.decode(2602), view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Logger.d(StringDecoder.decode(91841));
        StringDecoder.decode(2602);
        CreativeInfoManager.onWebViewPageFinished(StringDecoder.decode(2602), view, url);
        safedk_js$2_onPageFinished_7b9c1b9fd7cfdfdadfc561f45118cf9d(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The owner is notified on both the start and the finish of a page.
        this.ﻐ.ﻐ(view);
        this.ﾒ = true;
    }

    public void safedk_js$2_onPageFinished_7b9c1b9fd7cfdfdadfc561f45118cf9d(WebView view, String url) {
        this.ﻐ.ﻐ(view);
        this.ﾒ = false;
        this.ﻛ = true;
        if (this.ｋ == null)
            this.ｋ = view.getOriginalUrl();
    }

    public boolean safedk_js$2_shouldOverrideUrlLoading_05e45263fbdc9e2511712c77c9068285(WebView view, WebResourceRequest request) {
        // The request-based callback reduces to the string version, so both share one path.
        return safedk_js$2_shouldOverrideUrlLoading_267ac2d1718033f4f47bb58953824792(view, request.getUrl().toString());
    }

    public boolean safedk_js$2_shouldOverrideUrlLoading_267ac2d1718033f4f47bb58953824792(WebView view, String url) {
        // Prefixed URLs are handled by the owner and return without changing the flags.
        if (ﾒ(view, url)) {
            return true;
        }
        if (this.ｋ == null)
            this.ｋ = view.getOriginalUrl();
        // The owner gets the URL with the follow-up state computed before the flags change;
        // returning false lets the WebView load it.
        this.ﻐ.ｋ(view, url, ﻛ(view));
        this.ﻛ = true;
        this.ﾒ = false;
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The default response passes through the creative reporting hook, whose return value is
        // the response the WebView uses.
        WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, request);
        return CreativeInfoManager.onWebViewResponseWithHeaders(StringDecoder.decode(2602), view, request, webResourceResponse);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, url);
        return CreativeInfoManager.onWebViewResponse(StringDecoder.decode(2602), view, url, webResourceResponse);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Logger.d(StringDecoder.decode(91842));
        StringDecoder.decode(2602);
        boolean bool = safedk_js$2_shouldOverrideUrlLoading_05e45263fbdc9e2511712c77c9068285(view, request);
        BrandSafetyUtils.onShouldOverrideUrlLoadingWithHeaders(StringDecoder.decode(2602), view, request, bool);
        return bool;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d(StringDecoder.decode(91843));
        StringDecoder.decode(2602);
        boolean bool = safedk_js$2_shouldOverrideUrlLoading_267ac2d1718033f4f47bb58953824792(view, url);
        BrandSafetyUtils.onShouldOverrideUrlLoading(StringDecoder.decode(2602), view, url, bool);
        return bool;
    }
}
