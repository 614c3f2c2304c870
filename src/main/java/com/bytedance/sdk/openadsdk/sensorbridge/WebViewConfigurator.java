/*
 * Prepares a WebView for content. configure removes three named JavaScript interfaces, then
 * applies WebSettings for JavaScript, DOM storage, zoom, file access, password saving, mixed
 * content and the layer type. Steps that may throw run in their own try blocks and log the
 * Throwable, so one failing setting does not stop the rest. A null view returns at once.
 */
package com.bytedance.sdk.openadsdk.sensorbridge;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtil2;

public class WebViewConfigurator {

    private static void removeJsInterfaces(WebView webView) {
        try {
            webView.removeJavascriptInterface(StringDecoder.d(35454));
            webView.removeJavascriptInterface(StringDecoder.d(2037));
            webView.removeJavascriptInterface(StringDecoder.d(35455));
        } catch (Throwable t) {
            LogUtil2.e(StringDecoder.d(35456), StringDecoder.d(35457), t);
        }
    }

    private static void disableMediaGestureRequirement(WebSettings settings) {
        try {
            settings.setMediaPlaybackRequiresUserGesture(false);
        } catch (Throwable t) {
            LogUtil2.e(StringDecoder.d(35456), StringDecoder.d(35458), t);
        }
    }

    public static void configure(WebView view) {
        if (view == null) {
            return;
        }
        removeJsInterfaces(view);
        WebSettings settings = view.getSettings();
        // Runs before the null check below; with null settings the call throws inside its own try
        // and is only logged.
        disableMediaGestureRequirement(settings);

        if (settings == null) return;

        try {
            settings.setJavaScriptEnabled(true);
        } catch (Throwable t) {
            LogUtil2.e(StringDecoder.d(35456), StringDecoder.d(35459), t);
        }
        try {
            settings.setSupportZoom(false);
        } catch (Throwable t) {
            LogUtil2.e(StringDecoder.d(35456), StringDecoder.d(35460), t);
        }

        // Overview mode with a wide viewport scales the page width to fit the view.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setBlockNetworkImage(false);
        settings.setDisplayZoomControls(false);

        // File URLs may not read other files or reach other origins, on top of file access being
        // turned off above.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // Don't save passwords
        settings.setSavePassword(false);

        boolean isNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
        // Hardware layer from API 28 on, no layer before
        try {
            if (!isNewer) {
                view.setLayerType(WebView.LAYER_TYPE_NONE, null);
            } else if (isNewer) {
                view.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            }
        } catch (Throwable t) {
            LogUtil2.e(StringDecoder.d(35456), StringDecoder.d(35461), t);
        }

        // Mixed content handling
        view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
