/*
 * Static helpers that fill script templates with coordinates or parameters and run them in a
 * WebView by loading the result as a URL. Coordinates are formatted with Locale.US, so the decimal
 * separator is a period whatever the device locale. sendParams turns a map into JSON, URL-encodes
 * it, and wraps it between a fixed prefix and suffix.
 */
package com.belrenor.audiovolume;

import android.webkit.WebView;

import com.SigL360;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public abstract class WebViewScripts {

    public static void sendPoint(WebView webView, float x, float y) {
        String script = String.format(Locale.US, SigL360.d(15580), x, y);
        loadScript(webView, script);
    }

    public static void sendRect(WebView webView, float x1, float y1, float x2, float y2) {
        String script = String.format(Locale.US, SigL360.d(15581), x1, y1, x2, y2);
        loadScript(webView, script);
    }

    /**
     * A null WebView is ignored, and any Throwable from loadUrl is printed and then swallowed.
     */
    public static void loadScript(WebView webView, String string) {
        if (webView != null) {
            try {
                webView.loadUrl(string);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendParams(WebView webView, HashMap hashMap) {
        // An empty map sends nothing.
        if (hashMap.size() == 0) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            try {
                // Keys are cast to String. An entry whose put fails is skipped, and the other
                // entries are kept.
                jsonObject.put((String) entry.getKey(), entry.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String params = jsonObject.toString();
        // The JSON is URL-encoded before it is placed into the script
        try {
            // If encoding fails, the raw JSON text is used unchanged.
            params = URLEncoder.encode(params, SigL360.d(251));
        } catch (Throwable ignored) {
        }
        StringBuilder stringBuilder = new StringBuilder(SigL360.d(58652));
        stringBuilder.append(params);
        stringBuilder.append(SigL360.d(411));
        loadScript(webView, stringBuilder.toString());
    }

    public static void sendPointEvent(WebView webView, float x1, float y1) {
        String script = String.format(Locale.US, SigL360.d(15584), x1, y1);
        loadScript(webView, script);
    }

    public static void sendRectEvent(WebView webView, float x1, float y1, float x2, float y2) {
        String script = String.format(Locale.US, SigL360.d(15585), x1, y1, x2, y2);
        loadScript(webView, script);
    }
}
