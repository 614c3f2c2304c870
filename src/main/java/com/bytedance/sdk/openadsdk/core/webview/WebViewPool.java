/*
 * Keeps reusable AdWebView instances in one process-wide list. obtain takes the oldest entry or
 * returns null when the list is empty; release and recycle reset a view and append it, or destroy
 * it when the pool has reached maxPoolSize. A reset view has no clients, so initialize must run
 * again before reuse. Only getInstance locks; the list itself is not synchronized.
 */
package com.bytedance.sdk.openadsdk.core.webview;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.widget.web.WebViewSettings;

import java.util.ArrayList;
import java.util.List;

public class WebViewPool {
    private static volatile WebViewPool instance;
    /**
     * Cap checked in release: a view arriving when the pool holds this many is destroyed instead
     * of pooled.
     */
    private static int maxPoolSize;

    private final List<AdWebView> pool = new ArrayList<>();

    /**
     * Double-checked locking on a volatile field, so the instance is built once and its
     * construction is visible to other threads.
     */
    public static WebViewPool getInstance() {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }

    public AdWebView obtain() {
        int size = getSize();
        if (size <= 0) {
            return null;
        }
        // Taking from index 0 while release appends at the end hands out views oldest first.
        AdWebView ret = pool.remove(0);
        if (ret == null) {
            return null;
        }
        return ret;
    }

    public void release(AdWebView adWebView) {
        if (adWebView == null) return;
        if (pool.size() >= maxPoolSize) {
            adWebView.destroy();
            return;
        }
        // A view already in the pool is neither reset again nor added twice.
        if (!pool.contains(adWebView)) {
            // reset webview before putting it back in the pool
            resetWebView(adWebView);
            pool.add(adWebView);
        }
    }

    public int getSize() {
        return pool.size();
    }

    public void resetWebView(AdWebView adWebView) {
        // Views with no inner web view are left untouched and, in release, still added to the
        // pool.
        if (adWebView == null || adWebView.getWebView() == null) {
            return;
        }
        // Detached first so a pooled view is not still shown; the parent is assumed to be a
        // ViewGroup.
        if (adWebView.getParent() != null) {
            ((ViewGroup) adWebView.getParent()).removeView(adWebView);
        }
        // Content, clients and the download listener are dropped and settings restored; an
        // exception stops the reset partway, but release still pools the view.
        try {
            adWebView.removeAllViews();
            adWebView.clearContent();
            adWebView.setWebChromeClient(null);
            adWebView.setWebViewClient(null);
            adWebView.setDownloadListener(null);
            adWebView.setDefaultTextEncodingName(StringDecoder.decode(251));
            adWebView.setAllowFileAccess(false);
            adWebView.setJavaScriptEnabled(true);
            adWebView.setCacheMode(WebSettings.LOAD_DEFAULT);
            adWebView.setDatabaseEnabled(true);
            adWebView.setSupportZoom(false);
            adWebView.getWebView().setLayerType(View.LAYER_TYPE_NONE, null);
            adWebView.setBackgroundColor(Color.TRANSPARENT);
            adWebView.getWebView().setHorizontalScrollBarEnabled(false);
            adWebView.getWebView().setHorizontalScrollbarOverlay(false);
            adWebView.getWebView().setVerticalScrollBarEnabled(false);
            adWebView.getWebView().setVerticalScrollbarOverlay(false);
            WebViewSettings.applyConfig(adWebView);
            adWebView.applyDefaultSettings();
            adWebView.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        } catch (Exception ignored) {
        }
    }

    public void recycle(AdWebView adWebView) {
        // Same as release, which also ignores null.
        if (adWebView != null) {
            release(adWebView);
        }
    }
}
