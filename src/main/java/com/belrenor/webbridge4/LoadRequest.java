package com.belrenor.webbridge4;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.jsbridge.JsBridge;
import com.belrenor.sdk.basead.webtemplet.WTWebView;
import com.belrenor.thread.TaskExecutor;

/**
 * Loads one template page into its view (WebLoader.dispatch queues it): the view gets the ad, the
 * bridge clients with the given JS bridge, and LoadResultHandler as its page listener, which
 * reports the outcome to the listener once. Runs on the main thread, as a WebView must.
 */
public final class LoadRequest implements Runnable {
    public final int mode;
    public final AdRequestInfo requestInfo;
    public final BaseAdData adData;
    public final WTWebView webView;
    public final LoadResultListener listener;
    public final Object bridge;
    public final String url;
    public final String cacheKey;

    public LoadRequest(int mode, AdRequestInfo requestInfo, BaseAdData adData, WTWebView webView, LoadResultListener listener, Object bridge, String url, String cacheKey) {
        this.mode = mode;
        this.requestInfo = requestInfo;
        this.adData = adData;
        this.webView = webView;
        this.listener = listener;
        this.bridge = bridge;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void run() {
        if (!TaskExecutor.isMainThread()) {
            TaskExecutor.getInstance().post(this);
            return;
        }
        webView.adRequest = requestInfo;
        webView.adData = adData;
        // noCache 1 (or no settings): the template is not kept as a file, so LoadResultHandler keeps
        // the loaded view itself under cacheKey (what PreloadHelper.isInPreloadedSet then finds).
        boolean cacheable = adData != null && adData.adRequest != null && adData.adRequest.noCache != 1;
        webView.webEventListener = new LoadResultHandler(this, cacheable, new boolean[1]);
        JsBridge jsBridge = (JsBridge) bridge;
        jsBridge.webView = webView;
        WebViewClientDelegate delegate = new WebViewClientDelegate(webView);
        BridgeWebViewClient client = new BridgeWebViewClient();
        client.eventListener = delegate;
        client.jsBridge = jsBridge;
        BridgeChromeClient chromeClient = new BridgeChromeClient();
        chromeClient.eventListener = delegate;
        chromeClient.jsBridge = jsBridge;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(url);
    }
}
