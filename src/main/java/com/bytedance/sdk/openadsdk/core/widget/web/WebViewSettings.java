/*
 * Applies a fixed set of WebView settings with a few switches that callers set fluently before
 * configure. JavaScript, DOM storage and overview mode are always on and media playback needs no
 * gesture, while zoom, hardware layering and caching default to on and can be turned off.
 * configure first removes three JavaScript interfaces, then writes settings, isolating risky calls
 * in their own try blocks. applyConfig separately maps an integer setting onto NativeWebView's
 * config switch.
 */
package com.bytedance.sdk.openadsdk.core.widget.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;

import java.lang.ref.WeakReference;

public class WebViewSettings {
    private final boolean requiresMediaGesture;
    private final boolean javaScriptEnabled;
    private final boolean domStorage;
    private final boolean loadWithOverview;
    private boolean zoomEnabled = true;
    private boolean hardwareAccelerated = true;
    private boolean cacheEnabled = true;
    /**
     * Held weakly; configure does nothing once the context has been collected.
     */
    private final WeakReference<Context> contextRef;

    private WebViewSettings(Context context) {
        this.javaScriptEnabled = true;
        this.domStorage = true;
        this.requiresMediaGesture = false;
        this.loadWithOverview = true;
        this.contextRef = new WeakReference<>(context);
    }

    public static WebViewSettings create(Context context) {
        return new WebViewSettings(context);
    }

    public static void applyConfig(NativeWebView nativeWebView) {
        if (nativeWebView == null) {
            return;
        }
        // 0 (also the default when unset) enables the config and 1 disables it; any other value
        // leaves it unchanged.
        int value = SettingsHelper.getInt(StringDecoder.d(59917), 0);
        if (value == 0) {
            nativeWebView.setConfigEnabled(true);
        } else if (value == 1) {
            nativeWebView.setConfigEnabled(false);
        }
    }

    public WebViewSettings setZoomEnabled(boolean enabled) {
        this.zoomEnabled = enabled;
        return this;
    }

    /** Off: the page is always loaded from the network, never from the WebView's cache (for precache.LandingPageState). */
    public WebViewSettings setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
        return this;
    }

    public WebViewSettings setHardwareAccelerated(boolean enabled) {
        this.hardwareAccelerated = enabled;
        return this;
    }

    public void configure(WebView webView) {
        if (webView == null || this.contextRef.get() == null) {
            return;
        }
        removeJsInterfaces(webView);
        WebSettings settings = webView.getSettings();
        // Runs before the null check; with null settings the resulting exception is caught and
        // logged inside configureMedia.
        configureMedia(settings);
        if (settings == null) {
            return;
        }
        try {
            settings.setJavaScriptEnabled(this.javaScriptEnabled);
        } catch (Exception e) {
            LogUtils2.e(StringDecoder.d(59918), e.getMessage());
        }

        try {
            if (this.zoomEnabled) {
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
            } else {
                settings.setSupportZoom(false);
            }
        } catch (Throwable e) {
            LogUtils2.e(StringDecoder.d(59918), e.getMessage());
        }

        settings.setLoadWithOverviewMode(this.loadWithOverview);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(this.domStorage);
        settings.setAllowFileAccess(false);
        settings.setBlockNetworkImage(false);
        settings.setSavePassword(false);
        // Enabled caching leaves the WebView's current cache mode untouched rather than resetting
        // it.
        if (!this.cacheEnabled) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        try {
            if (this.hardwareAccelerated) {
                // Hardware layer when enabled, otherwise the default layer type with no offscreen
                // buffer.
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        } catch (Throwable e) {
            LogUtils2.e(StringDecoder.d(59918), e.getMessage());
        }

    }

    public static void removeJsInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            // Each removal is attempted in order, and a failure stops the remaining removals and
            // is only logged.
            webView.removeJavascriptInterface(StringDecoder.d(35454));
            webView.removeJavascriptInterface(StringDecoder.d(2037));
            webView.removeJavascriptInterface(StringDecoder.d(35455));
        } catch (Throwable e) {
            LogUtils2.e(e.toString());
        }
    }

    private void configureMedia(WebSettings settings) {
        try {
            settings.setMediaPlaybackRequiresUserGesture(this.requiresMediaGesture);
        } catch (Throwable e) {
            LogUtils2.e(e.toString());
        }
    }
}
