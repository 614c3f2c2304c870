package com.bytedance.sdk.openadsdk.landingpage;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;
import com.bytedance.sdk.openadsdk.report.WebViewTracker;

/** The preloaded page's chrome client (PreloadTask2): hands the page's load progress to its tracker. */
class PreloadWebChromeClient extends WebChromeClient {
    final PreloadTask2 task;
    final PlayableWidget playableWidget;
    final WebViewTracker tracker;
    final NativeWebView webView;

    PreloadWebChromeClient(PreloadTask2 task, PlayableWidget playableWidget, WebViewTracker tracker, NativeWebView webView) {
        this.task = task;
        this.playableWidget = playableWidget;
        this.tracker = tracker;
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (tracker != null) {
            tracker.onProgressChanged(view, newProgress);
        }
    }
}
