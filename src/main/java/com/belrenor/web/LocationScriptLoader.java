/*
 * Reads the on-screen position of an ATNativeAdvancedView's webview and converts both coordinates
 * with pxToDp into a two-key JSON object. The object is Base64-encoded and loaded into the same
 * webview as a URL made of a fixed prefix and suffix. Each run measures the webview again.
 */
package com.belrenor.web;

import android.text.TextUtils;
import android.util.Base64;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedView;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedWebview;
import com.belrenor.web2.UrlUtils;

import org.json.JSONObject;

/**
 * Runnable that captures the webview's on-screen location and loads it into
 * the webview as a Base64-encoded script URL.
 */
public final class LocationScriptLoader implements Runnable {

    public final ATNativeAdvancedView view;

    public LocationScriptLoader(ATNativeAdvancedView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        String urlPrefix = StringDecoder.decode(24313);
        try {
            int logLevel = ATNativeAdvancedView.logLevel;
            String locArrayStr = "";
            // A failure while measuring or building the JSON leaves the string empty, and the
            // script falls back to the fixed URL below.
            try {
                int[] locArray = new int[2];
                view.webView.getLocationOnScreen(locArray);
                JSONObject locJson = new JSONObject();
                SdkCore sdkCore = SdkCore.getInstance();
                locJson.put(StringDecoder.decode(23293), CommonUtils.pxToDp(sdkCore.appContext, locArray[0]));
                SdkCore sdkCore2 = SdkCore.getInstance();
                locJson.put(StringDecoder.decode(23294), CommonUtils.pxToDp(sdkCore2.appContext, locArray[1]));
                locArrayStr = locJson.toString();
            } catch (Throwable th) {
                int failureLogLevel = ATNativeAdvancedView.logLevel;
                th.getMessage();
            }
            // NO_WRAP keeps the Base64 text on one line so it can sit inside a single URL; empty
            // input encodes to an empty string.
            String jsonBase64 = Base64.encodeToString(locArrayStr.toString().getBytes(), Base64.NO_WRAP);
            ATNativeAdvancedWebview mTrackingWebView = view.webView;
            // The encoded text is escaped before being placed between the prefix and the suffix.
            String evaluateScript = !TextUtils.isEmpty(jsonBase64)
                    ? new StringBuilder(urlPrefix)
                    .append(UrlUtils.escapeJs(jsonBase64))
                    .append(StringDecoder.decode(6401))
                    .toString()
                    : StringDecoder.decode(24314);
            // A null or destroyed webview receives nothing, so the run becomes a no-op after
            // teardown.
            if (mTrackingWebView != null && !mTrackingWebView.isDestroyed()) {
                try {
                    mTrackingWebView.loadUrl(evaluateScript);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }
}
