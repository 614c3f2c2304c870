/*
 * Drives a page inside a WebView by loading URLs built from decoded string fragments. show,
 * resume, pause and hide each send one fixed command, and applyOrientation sends the current
 * orientation as Base64 JSON. show and hide also set state to 1 and 0, which getState and setState
 * expose. Every load is skipped when the view is null or is a destroyed BaseWebView, and load
 * errors are only printed.
 */
package com.belrenor.playable;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.text.ExtendedStringHelper;
import com.belrenor.text.StringHelper;
import com.belrenor.web2.UrlUtils;

import org.json.JSONObject;

public final class WebViewScriptInvoker extends ScriptInvokerBase {
    /**
     * May be null; the constructor accepts null and each method checks before loading.
     */
    public final WebView webView;
    public int state = 0;

    public WebViewScriptInvoker(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void show() {
        // state becomes 1 before the view check, so it reads as shown even when nothing loads
        // because the view is null or destroyed.
        this.state = 1;
        String str = "";
        String url;
        if (TextUtils.isEmpty(str)) {
            url = StringHelper.convert(StringDecoder.decode(6416), StringDecoder.decode(44386), StringDecoder.decode(6418));
        } else {
            url = ExtendedStringHelper.convert(StringDecoder.decode(6416), StringDecoder.decode(44386), StringDecoder.decode(6419), UrlUtils.escapeJs(str), StringDecoder.decode(6401));
        }

        WebView webView = this.webView;
        // Only a BaseWebView can be detected as destroyed here; any other WebView is loaded
        // whenever it is non-null.
        if (webView == null || ((webView instanceof BaseWebView) && ((BaseWebView) webView).isDestroyed())) return;
        try {
            // Exceptions from loadUrl are caught and printed, so they never reach the caller.
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final void setState(int i) {
        this.state = i;
    }

    @Override
    public final void resume() {
        // Built the same way as show with a different command fragment, but state is left
        // unchanged, so it keeps whatever show, hide or setState last stored.
        String str = "";
        String url;
        if (TextUtils.isEmpty(str)) {
            url = StringHelper.convert(StringDecoder.decode(6416), StringDecoder.decode(23308), StringDecoder.decode(6418));
        } else {
            url = ExtendedStringHelper.convert(StringDecoder.decode(6416), StringDecoder.decode(23308), StringDecoder.decode(6419), UrlUtils.escapeJs(str), StringDecoder.decode(6401));
        }

        WebView webView = this.webView;
        if (webView == null || ((webView instanceof BaseWebView) && ((BaseWebView) webView).isDestroyed())) return;
        try {
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void pause() {
        // Like resume, this sends its own command fragment and does not touch state.
        String str = "";
        String url;
        if (TextUtils.isEmpty(str)) {
            url = StringHelper.convert(StringDecoder.decode(6416), StringDecoder.decode(44344), StringDecoder.decode(6418));
        } else {
            url = ExtendedStringHelper.convert(StringDecoder.decode(6416), StringDecoder.decode(44344), StringDecoder.decode(6419), UrlUtils.escapeJs(str), StringDecoder.decode(6401));
        }

        WebView webView = this.webView;
        if (webView == null || ((webView instanceof BaseWebView) && ((BaseWebView) webView).isDestroyed())) return;
        try {
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void hide() {
        // state drops to 0 before the view check, as show sets 1 before it.
        this.state = 0;
        String str = "";
        String url;
        if (TextUtils.isEmpty(str)) {
            url = StringHelper.convert(StringDecoder.decode(6416), StringDecoder.decode(44385), StringDecoder.decode(6418));
        } else {
            url = ExtendedStringHelper.convert(StringDecoder.decode(6416), StringDecoder.decode(44385), StringDecoder.decode(6419), UrlUtils.escapeJs(str), StringDecoder.decode(6401));
        }

        WebView webView = this.webView;
        if (webView == null || ((webView instanceof BaseWebView) && ((BaseWebView) webView).isDestroyed())) return;
        try {
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void applyOrientation(Configuration configuration) {
        // Prefix fragment; the escaped Base64 payload and a closing fragment are appended after
        // it.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(44345));
        int orientation = configuration.orientation;
        try {
            JSONObject jsonObject = new JSONObject();
            // Configuration.ORIENTATION_LANDSCAPE is 2; every other value, including 0 for
            // undefined, is sent as the portrait value.
            if (orientation == 2) { // landscape
                jsonObject.put(StringDecoder.decode(5418), StringDecoder.decode(6407));
            } else { // portrait
                jsonObject.put(StringDecoder.decode(5418), StringDecoder.decode(6408));
            }

            // NO_WRAP keeps the encoded JSON on one line so it can be embedded in the URL.
            String base64 = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
            String finalUrl;
            if (TextUtils.isEmpty(base64)) {
                finalUrl = StringDecoder.decode(44346);
            } else {
                finalUrl = new StringBuilder(sb.toString())
                        .append(UrlUtils.escapeJs(base64))
                        .append(StringDecoder.decode(6401))
                        .toString();
            }

            WebView webView = this.webView;
            if (webView == null || ((webView instanceof BaseWebView) && ((BaseWebView) webView).isDestroyed())) return;
            try {
                webView.loadUrl(finalUrl);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
