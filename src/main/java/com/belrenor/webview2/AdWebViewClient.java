/*
 * Web view client for ad pages that injects a script on each page start and decides what happens
 * to link navigation. A link is left to the WebView unless the user touched the view within the
 * last 5000 ms. After a recent touch the URL goes to the listener, and when more than one ad is
 * held the URL is first opened in an outside activity and the listener gets null.
 */
package com.belrenor.webview2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.StringDecoder;
import com.safedk.android.utils.Logger;
import com.belrenor.core.SdkCore;
import com.belrenor.cache6.FileCache;
import com.belrenor.model2.Campaign3;
import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.listener.ResultListener;
import com.belrenor.urlscheme.BaseWebViewClient;

import java.util.ArrayList;
import java.util.List;

public final class AdWebViewClient extends BaseWebViewClient {

    public final List ads;
    public final ResultListener listener;

    public AdWebViewClient(ArrayList ads, ResultListener listener) {
        this.ads = ads;
        this.listener = listener;
    }


    @Override
    public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        try {
            // The script is a decoded prefix joined with the cached FileCache value, and AcSignals
            // receives the result. Any failure is swallowed so the page still loads.
            webView.evaluateJavascript(StringDecoder.decode(408) + FileCache.getInstance().getValue(), new AcSignals());
            return;
        } catch (Throwable e) {
            return;
        }
    }

    /**
     * A null intent is ignored. The caller adds FLAG_ACTIVITY_NEW_TASK because the context passed
     * in is the application context.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d(StringDecoder.decode(241));
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String s) {
        try {
            // 距上次触摸超过5秒时不拦截
            if (System.currentTimeMillis() - ((BaseWebView) webView).lastTouchTime > 5000) {
                Campaign3 campaign = (Campaign3) this.ads.get(0);
                String url = webView.getUrl();
                return false;
            }
            if (this.ads.size() > 1) {
                safeStartActivity(SdkCore.getInstance().appContext, new Intent(StringDecoder.decode(228), Uri.parse(s)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                s = null;
            }
            if (this.listener != null) {
                this.listener.onResult(s, false);
            }
            // true stops the WebView from loading the URL, after it was handed off.
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
