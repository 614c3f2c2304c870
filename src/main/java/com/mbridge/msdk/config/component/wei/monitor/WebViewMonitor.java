/*
 * Runs JavaScript in a given WebView through evaluateScript, whose callback discards the returned
 * value. One entry point injects a fixed decoded script. The other joins a decoded prefix with the
 * URL currently held by SettingUrlCache.
 */
package com.mbridge.msdk.config.component.wei.monitor;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.StringDecoder;
import com.mbridge.msdk.setting.util.SettingUrlCache;

public class WebViewMonitor {
    public WebViewMonitor() {
    }

    private void evaluateScript(WebView webView, String script) {
        // Android requires WebView calls on the thread that created the view, normally the main
        // thread, so callers must invoke these methods there.
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    public void injectMonitorScript(WebView webView) {
        this.evaluateScript(webView, StringDecoder.decode(64697));
    }

    public void injectSettingsScript(WebView webView) {
        // The URL is read at call time, so each injection uses the cache's current value.
        this.evaluateScript(webView, StringDecoder.decode(408) + SettingUrlCache.getInstance().getUrl());
    }
}
