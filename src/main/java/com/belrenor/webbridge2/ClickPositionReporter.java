/*
 * On click, builds a JSON message with a zero status field, the bridge view's instance id and the
 * clicked view's x and y as strings. It Base64-encodes the message and loads it as a script call
 * into createWebView. Errors while building the message are sent to that page through
 * NativeViewBridge.evaluateResult instead.
 */
package com.belrenor.webbridge2;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.expressad.video.bt.module.AnythinkBTWebView;
import com.belrenor.expressad.video.bt.module.BTBaseView;
import com.belrenor.jsbridge.NativeViewBridge;
import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.web2.UrlUtils;

import org.json.JSONObject;

/**
 * Click listener that sends the clicked view's position to the page that created the bridge view
 * (createWebView), tagged with the view's instance id.
 */
public final class ClickPositionReporter implements View.OnClickListener {
    /**
     * Bridge view whose createWebView and instanceId say where the click goes and which view it is
     * tagged with.
     */
    public final AnythinkBTWebView webView;

    public ClickPositionReporter(AnythinkBTWebView anythinkBTWebView) {
        this.webView = anythinkBTWebView;
    }

    @Override
    public final void onClick(View view) {
        String prefix = StringDecoder.decode(50884);
        // Nothing is sent while no creating page exists.
        if (this.webView.createWebView != null) {
            try {
                JSONObject message = new JSONObject();
                String key = StringDecoder.decode(395);
                String tag = BTBaseView.TAG;
                message.put(key, 0);
                message.put(StringDecoder.decode(745), this.webView.instanceId);
                JSONObject position = new JSONObject();
                // getX and getY give the view's position relative to its parent, including
                // translation, in pixels; they are sent as strings.
                position.put(StringDecoder.decode(43), String.valueOf(view.getX()));
                position.put(StringDecoder.decode(44), String.valueOf(view.getY()));
                message.put(StringDecoder.decode(184), position);
                WebView target = this.webView.createWebView;
                // NO_WRAP keeps the Base64 text on one line so it fits inside a single script
                // string.
                String encoded = Base64.encodeToString(message.toString().getBytes(), Base64.NO_WRAP);
                String script = StringDecoder.decode(50885);
                // The fallback script is used only when encoding yields an empty string.
                if (!TextUtils.isEmpty(encoded)) {
                    script = prefix + UrlUtils.escapeJs(encoded) + StringDecoder.decode(6401);
                }
                if (target != null) {
                    // A BaseWebView that has been destroyed is skipped; any other WebView type is
                    // always tried.
                    if (!(target instanceof BaseWebView) || !((BaseWebView) target).isDestroyed()) {
                        try {
                            target.loadUrl(script);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                // JSON building errors are reported to the creating page with the view's instance
                // id, so the page still gets an answer.
                NativeViewBridge.evaluateResult(this.webView.createWebView, StringDecoder.decode(23279), this.webView.instanceId);
            }
        }
    }
}
