// Stand-in for SafeDK's creative monitor (not served): it watches nothing and hands each response on unchanged.
package com.safedk.android.analytics.brandsafety.creatives;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public final class CreativeInfoManager {
    private CreativeInfoManager() {
    }

    public static void onResourceLoaded(String sdk, WebView view, String url) {
    }

    public static void onWebViewPageFinished(String sdk, WebView view, String url) {
    }

    public static WebResourceResponse onWebViewResponseWithHeaders(String sdk, WebView view, WebResourceRequest request, WebResourceResponse response) {
        return response;
    }

    public static WebResourceResponse onWebViewResponse(String sdk, WebView view, String url, WebResourceResponse response) {
        return response;
    }

    public static void onVideoCompleted(String sdk, MediaPlayer player) {
    }

    public static void onViewClicked(String sdk, View view) {
    }

    public static void onViewTouched(String sdk, View view, android.view.MotionEvent event) {
    }
}
