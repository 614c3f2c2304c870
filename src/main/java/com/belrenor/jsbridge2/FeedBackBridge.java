/*
 * Answers bridge events from a feedback view by loading a string built from fixed pieces into a
 * WindVaneWebView. notifyReady and close both build the same small JSON payload. The payload is
 * Base64-encoded without line wraps, escaped with UrlUtils.escapeJs and spliced between the
 * pieces; close also adds a target piece. Nothing is loaded when the web view is null or
 * destroyed, and load errors are only printed.
 */
package com.belrenor.jsbridge2;

import android.text.TextUtils;
import android.util.Base64;

import com.StringDecoder;
import com.belrenor.callback.BridgeEventListener;
import com.belrenor.core.SdkCore;
import com.belrenor.expressad.atsignalcommon.windvane.BaseAbsFeedBackForH5;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.text.ExtendedStringHelper;
import com.belrenor.text.StringHelper;
import com.belrenor.web2.UrlUtils;

import org.json.JSONObject;

public final class FeedBackBridge implements BridgeEventListener {
    public final BaseAbsFeedBackForH5 feedBack;
    public final WindVaneWebView webView;

    public FeedBackBridge(BaseAbsFeedBackForH5 baseAbsFeedBackForH5, WindVaneWebView windVaneWebView) {
        this.feedBack = baseAbsFeedBackForH5;
        this.webView = windVaneWebView;
    }

    @Override
    public final void notifyReady() {
        String str = "";
        try {
            JSONObject jSONObject = new JSONObject();
            if (SdkCore.getInstance().appContext != null) {
                // The field is added only when the SDK has its context. Otherwise the payload is "{}".
                jSONObject.put(StringDecoder.decode(2512), 2);
            }
            str = jSONObject.toString();
        } catch (Throwable th) {
            String str2 = this.feedBack.tag;
            String message = th.getMessage();
        }
        // getBytes uses the platform default charset, UTF-8 on Android. An empty payload encodes
        // to an empty string, but any JSON, even "{}", encodes to a non-empty one.
        String encodeToString = Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
        WindVaneWebView windVaneWebView = this.webView;
        // str is reused: it first holds the fallback decode(6414), used only when the encoding is
        // empty, and is then overwritten with the wrapped payload.
        str = StringDecoder.decode(6414);
        if (!TextUtils.isEmpty(encodeToString)) {
            str = UrlUtils.escapeJs(encodeToString);
            str = StringHelper.convert(StringDecoder.decode(6415), str, StringDecoder.decode(6401));
        }
        if (windVaneWebView != null && !windVaneWebView.isDestroyed()) {
            try {
                windVaneWebView.loadUrl(str);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    @Override
    public final void close() {
        String str = "";
        try {
            JSONObject jSONObject = new JSONObject();
            if (SdkCore.getInstance().appContext != null) {
                jSONObject.put(StringDecoder.decode(2512), 2);
            }
            str = jSONObject.toString();
        } catch (Throwable th) {
            String str2 = this.feedBack.tag;
            String message = th.getMessage();
        }
        String encodeToString = Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
        WindVaneWebView windVaneWebView = this.webView;
        // Same rule as notifyReady. An empty encoding picks the three-piece form with decode(6418)
        // and no argument. Otherwise the escaped payload goes between decode(6419) and
        // decode(6401).
        boolean isEmpty = TextUtils.isEmpty(encodeToString);
        String prefix = StringDecoder.decode(6416);
        String target = StringDecoder.decode(6417);
        String convert;
        if (isEmpty) {
            convert = StringHelper.convert(prefix, target, StringDecoder.decode(6418));
        } else {
            String decode = UrlUtils.escapeJs(encodeToString);
            convert = ExtendedStringHelper.convert(prefix, target, StringDecoder.decode(6419), decode, StringDecoder.decode(6401));
        }
        if (windVaneWebView != null && !windVaneWebView.isDestroyed()) {
            try {
                windVaneWebView.loadUrl(convert);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }
}
