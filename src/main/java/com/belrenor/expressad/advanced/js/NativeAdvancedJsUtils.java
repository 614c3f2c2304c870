package com.belrenor.expressad.advanced.js;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.text.ExtendedStringHelper;
import com.belrenor.text.StringHelper;
import com.belrenor.web2.UrlUtils;

import org.json.JSONObject;

/**
 * Tells the native advanced page that its bridge is connected, once the page has finished
 * loading. The page function is named as the method (no key for it in the tree), as the splash
 * page's twin expressad.splash.js.SplashJsUtils does; a page without it ignores the call.
 */
public final class NativeAdvancedJsUtils {
    public static void fireOnJSBridgeConnected(WebView webView) {
        if (webView == null) return;
        webView.evaluateJavascript("window.onJSBridgeConnected && window.onJSBridgeConnected()", null);
    }

    /**
     * Sends an event to the page by the same script the native advanced controllers use (6416 +
     * event + 6418 without data; with data, its Base64 escaped between 6419 and 6401).
     */
    public static void sendEventToH5(WebView webView, String event, String data) {
        if (webView == null) return;
        String url;
        if (TextUtils.isEmpty(data)) {
            url = StringHelper.convert(StringDecoder.decode(6416), event, StringDecoder.decode(6418));
        } else {
            String encoded = UrlUtils.escapeJs(Base64.encodeToString(data.getBytes(), Base64.NO_WRAP));
            url = ExtendedStringHelper.convert(StringDecoder.decode(6416), event, StringDecoder.decode(6419), encoded, StringDecoder.decode(6401));
        }
        try {
            webView.loadUrl(url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** Sends an event whose data is one value under a key (no key: empty data). */
    public static void sendThirdToH5(WebView webView, String event, String key, Object value) {
        String data = "";
        if (!TextUtils.isEmpty(key)) {
            try {
                data = new JSONObject().put(key, value).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sendEventToH5(webView, event, data);
    }
}
