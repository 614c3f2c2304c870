/*
 * Static WebView helpers: a user-agent string with a fallback, a lookup from five short codes to
 * other decoded strings, and a routine that disables several WebView features.
 */
package com.belrenor.device2;

import android.text.TextUtils;
import android.webkit.WebView;

import com.StringDecoder;

public abstract class WebViewHelper {

    public static String getUserAgentOrDefault() {
        String ua2 = StringDecoder.decode(24391);
        // An empty first string falls back to the second.
        return TextUtils.isEmpty(ua2) ? StringDecoder.decode(77599) : ua2;

    }

    /**
     * The first switch narrows candidates by hash, and equals confirms the match; an unmatched
     * code, or a hash collision that fails equals, leaves index at -1 and returns "". A null code
     * throws NullPointerException at hashCode.
     */
    public static String mapCode(String code) {
        int index = -1;
        // 先按哈希值筛选，再逐一比较解码后的代码
        switch (code.hashCode()) {
            case 48:
                if (code.equals(StringDecoder.decode(1183))) {
                    index = 0;
                }
                break;
            case 49:
                if (code.equals(StringDecoder.decode(21))) {
                    index = 1;
                }
                break;
            case 50:
                if (code.equals(StringDecoder.decode(1843))) {
                    index = 2;
                }
                break;
            case 51:
                if (code.equals(StringDecoder.decode(5286))) {
                    index = 3;
                }
                break;
            case 52:
                if (code.equals(StringDecoder.decode(704))) {
                    index = 4;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                return StringDecoder.decode(9520);
            case 1:
                return StringDecoder.decode(44247);
            case 2:
                return StringDecoder.decode(4996);
            case 3:
                return StringDecoder.decode(4999);
            case 4:
                return StringDecoder.decode(65655);
            default:
                return "";
        }
    }

    // 加固 WebView 安全配置
    public static void hardenWebView(WebView webView) {
        // Null input is a no-op.
        if (webView == null) {
            return;
        }

        // Removes three named JavaScript interfaces, so pages loaded later cannot call them if
        // they were added earlier.
        webView.removeJavascriptInterface(StringDecoder.decode(77611));
        webView.removeJavascriptInterface(StringDecoder.decode(2037));
        webView.removeJavascriptInterface(StringDecoder.decode(35455));

        // These three calls turn off file access and stop file URLs from reaching other files or
        // other origins.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // Stops the WebView from offering to save form passwords.
        webView.getSettings().setSavePassword(false);

    }

}
