/*
 * Relays page lifecycle callbacks to an optional WebViewEventListener and answers some resource
 * requests itself: files inside one cache directory, and images that the image loader can supply.
 * It also tears down a WebView whose render process has died, and routes URLs that start with the
 * bridge prefix to the JsBridge instead of loading them. The eventListener and jsBridge fields are
 * assigned from outside and are read each time a callback runs. A null listener is skipped.
 */
package com.belrenor.webbridge4;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.StringDecoder;
import com.belrenor.jsbridge.JsBridge;
import com.belrenor.cache7.CacheManager;
import com.belrenor.cache7.ImageLoader2;
import com.belrenor.cache7.ImageRequest;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.ResourceChecker;
import com.belrenor.graphics.BitmapUtils2;
import com.belrenor.sdk.basead.webtemplet.WTWebView;

import java.io.File;
import java.io.FileInputStream;

public final class BridgeWebViewClient extends WebViewClient {
    public WebViewEventListener eventListener;
    public JsBridge jsBridge;

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        WebViewEventListener webViewEventListener = this.eventListener;
        if (webViewEventListener != null) {
            webViewEventListener.onPageFinished(webView, url);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        WebViewEventListener webViewEventListener = this.eventListener;
        if (webViewEventListener != null) {
            webViewEventListener.onPageStarted(webView, url, bitmap);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        WebViewEventListener webViewEventListener = this.eventListener;
        if (webViewEventListener != null) {
            webViewEventListener.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The base implementation cancels the SSL load, and it runs before the listener is told,
        // so the listener sees a request that has already been refused.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        sslError.toString();
        WebViewEventListener webViewEventListener = this.eventListener;
        if (webViewEventListener != null) {
            webViewEventListener.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        if (new StringBuilder(StringDecoder.decode(32690)).append(renderProcessGoneDetail).toString() != null) {
            renderProcessGoneDetail.toString();
        }
        // The view is removed from its parent before it is torn down, so the layout no longer
        // holds the dead WebView. A WTWebView goes through its own release path instead of
        // destroy. Returning true tells the system the crash was handled, so the app process is
        // not killed; the catch returns true too, so a failure during cleanup still keeps the
        // process alive.
        try {
            if (webView != null) {
                ViewGroup viewGroup = (ViewGroup) webView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(webView);
                }
                if (webView instanceof WTWebView) {
                    ((WTWebView) webView).release();
                } else {
                    webView.destroy();
                }
            }
            WebViewEventListener webViewEventListener = this.eventListener;
            if (webViewEventListener != null) {
                // The listener receives the view after it has been released or destroyed, so it
                // can only use the reference for bookkeeping.
                webViewEventListener.onRenderProcessGone(webView);
            }
            return true;
        } catch (Throwable e) {
            return true;
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebResourceResponse response = null;
        String mimeType = "";
        // Local files are only served when they lie inside the cache directory
        if (url.startsWith(StringDecoder.decode(32691))) {
            // The file path is the URL with a decoded scheme prefix removed. A path outside
            // directory 6 of CacheManager returns null, which lets the WebView load the URL
            // itself.
            String path = url.replace(StringDecoder.decode(89), "");
            if (!ResourceChecker.isInDirectory(path, CacheManager.getInstance().getDirPath(6))) {
                return null;
            }
            // The MIME type is chosen by one of three URL suffixes. Any other suffix leaves
            // mimeType empty, so no file response is built and control falls through to the image
            // lookup below.
            if (url.endsWith(StringDecoder.decode(32692))) {
                mimeType = StringDecoder.decode(32693);
            } else if (url.endsWith(StringDecoder.decode(23112))) {
                mimeType = StringDecoder.decode(250);
            } else if (url.endsWith(StringDecoder.decode(32694))) {
                mimeType = StringDecoder.decode(32695);
            }
            if (!TextUtils.isEmpty(mimeType)) {
                try {
                    File file = new File(path);
                    // A missing file, or a failure while opening it, is ignored and falls through
                    // to the image lookup.
                    if (file.exists()) {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        return new WebResourceResponse(mimeType, StringDecoder.decode(251), fileInputStream);
                    }
                } catch (Throwable e) {
                }
            }
        }
        // Images are answered from the image cache when available
        try {
            if (!TextUtils.isEmpty(url)) {
                // Only URLs whose resolved type starts with the decoded prefix are looked up in
                // the image loader. The bitmap is requested with target size 0 by 0 and re-encoded
                // into a stream, and the resolved type is used again as the response MIME type.
                if (UrlTypeResolver.getTypeForUrl(url).startsWith(StringDecoder.decode(835))) {
                    Bitmap bitmap = ImageLoader2.getInstance(SdkCore.getInstance().appContext).loadBitmap(new ImageRequest(1, url), 0, 0);
                    // A null or recycled bitmap leaves response null, so the request goes to the
                    // default handling.
                    if (!(bitmap == null || bitmap.isRecycled())) {
                        response = new WebResourceResponse(UrlTypeResolver.getTypeForUrl(url), StringDecoder.decode(2976), BitmapUtils2.toInputStream(bitmap));
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while looking up the image is swallowed, and the request falls back to
            // the base class.
            e.getMessage();
        }
        if (response != null) {
            return response;
        }
        // The base WebViewClient returns null here, which means the WebView fetches the resource
        // normally.
        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // For URLs without the bridge prefix the listener is notified, but its result is ignored;
        // the base implementation decides whether to navigate.
        if (TextUtils.isEmpty(url) || !url.startsWith(StringDecoder.decode(32660))) {
            WebViewEventListener webViewEventListener = this.eventListener;
            if (webViewEventListener != null) {
                webViewEventListener.shouldOverrideUrlLoading(webView, url);
            }
            return super.shouldOverrideUrlLoading(webView, url);
        } else {
            // This branch always returns true, so the WebView never navigates to a bridge URL.
            // When the first entry of knownNames does not equal the prefix, the URL is dropped
            // without reaching the bridge.
            String prefix = StringDecoder.decode(32660);
            if (!TextUtils.isEmpty(url) && url.startsWith(prefix)) {
                JsBridge jsBridge = this.jsBridge;
                if (UrlTypeResolver.knownNames[0].equals(prefix)) {
                    jsBridge.urlPattern = UrlTypeResolver.pattern;
                    this.jsBridge.handleMessage(url);
                }
            }
            return true;
        }
    }
}
