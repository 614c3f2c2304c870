/*
 * handleDataRequest answers the page's data request with the AdBridge template in Base64.
 * onPageFinished, onReceivedError and onReceivedSslError each build a JSON message with the
 * instance id, a zero status field and a data object whose state field is 1 on success or 2 on
 * failure, then load it as a script into createWebView. onPageFinished also injects a script into
 * the bridge view's inner webView after reporting, even when no creating page exists.
 */
package com.belrenor.webbridge2;

import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.expressad.video.bt.module.AnythinkBTWebView;
import com.belrenor.expressad.video.bt.module.BTBaseView;
import com.belrenor.jsbridge.NativeViewBridge;
import com.belrenor.jsbridge2.TemplateInvoker;
import com.belrenor.playable.AdBridge;
import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.web2.ScriptInjector2;
import com.belrenor.web2.UrlUtils;
import com.belrenor.webclient.BaseWebViewClient;

import org.json.JSONObject;

/**
 * Web client for an AnythinkBTWebView's page. It reports page load results to the page that
 * created the view (createWebView) as a script call tagged with the view's instance id.
 */
public final class WebViewEventHandler extends BaseWebViewClient {
    /**
     * Bridge view that supplies the AdBridge, the creating page, the instance id and the inner
     * webView used for script injection.
     */
    public final AnythinkBTWebView webView;

    public WebViewEventHandler(AnythinkBTWebView anythinkBTWebView) {
        this.webView = anythinkBTWebView;
    }

    @Override
    public final void handleDataRequest(Object callback) {
        // Any failure is swallowed; if it happens before evaluateAlternate, the callback gets no
        // answer from this method.
        try {
            String template;
            AdBridge adBridge = this.webView.adBridge;
            if (adBridge != null) {
                template = adBridge.getTemplate();
            } else {
                // A missing AdBridge and an empty template both pass an empty encoded string to
                // the callback.
                template = "";
            }
            String encoded = "";
            if (!TextUtils.isEmpty(template)) {
                encoded = Base64.encodeToString(template.getBytes(), Base64.NO_WRAP);
            }
            TemplateInvoker.evaluateAlternate(callback, encoded);
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        String idKey = StringDecoder.decode(745);
        // Reporting is skipped when no creating page exists, but the script injection at the end
        // still runs.
        if (this.webView.createWebView != null) {
            try {
                JSONObject message = new JSONObject();
                // The instance id is placed both at the top level and inside the data object.
                message.put(idKey, this.webView.instanceId);
                String key = StringDecoder.decode(395);
                String tag = BTBaseView.TAG;
                message.put(key, 0);
                JSONObject data = new JSONObject();
                data.put(idKey, this.webView.instanceId);
                // State 1 marks a finished load; the error handlers send 2 together with a
                // description.
                data.put(StringDecoder.decode(1335), 1);
                message.put(StringDecoder.decode(184), data);
                WebView target = this.webView.createWebView;
                String encoded = Base64.encodeToString(message.toString().getBytes(), Base64.NO_WRAP);
                String script = StringDecoder.decode(58707);
                String prefix = StringDecoder.decode(58706);
                // The fallback script is used only when encoding yields an empty string.
                if (!TextUtils.isEmpty(encoded)) {
                    script = prefix + UrlUtils.escapeJs(encoded) + StringDecoder.decode(6401);
                }
                if (target != null) {
                    // A destroyed BaseWebView is skipped, and load errors are printed and not
                    // rethrown, so the callback completes.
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
                // JSON errors go to the creating page through NativeViewBridge.sendFailure with
                // the exception message.
                NativeViewBridge.sendFailure(this.webView.createWebView, e.getMessage());
                e.getMessage();
            }
        }
        // Runs on every page finish, after any report, and targets the inner webView, not the
        // creating page.
        ScriptInjector2.loadEncodedScript(this.webView.webView);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String idKey = StringDecoder.decode(745);
        if (this.webView.createWebView != null) {
            try {
                JSONObject message = new JSONObject();
                message.put(idKey, this.webView.instanceId);
                String key = StringDecoder.decode(395);
                String tag = BTBaseView.TAG;
                message.put(key, 0);
                JSONObject data = new JSONObject();
                data.put(idKey, this.webView.instanceId);
                data.put(StringDecoder.decode(1335), 2);
                // The description WebView passed is sent; the error code and failing URL are not.
                data.put(StringDecoder.decode(210), description);
                message.put(StringDecoder.decode(184), data);
                WebView target = this.webView.createWebView;
                String encoded = Base64.encodeToString(message.toString().getBytes(), Base64.NO_WRAP);
                String script = StringDecoder.decode(58707);
                String prefix = StringDecoder.decode(58706);
                if (!TextUtils.isEmpty(encoded)) {
                    script = prefix + UrlUtils.escapeJs(encoded) + StringDecoder.decode(6401);
                }
                if (target != null) {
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
                NativeViewBridge.sendFailure(this.webView.createWebView, e.getMessage());
                e.getMessage();
            }
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The SSL error is cancelled first, so the load stops whether or not the report below
        // succeeds.
        handler.cancel();
        String idKey = StringDecoder.decode(745);
        if (this.webView.createWebView != null) {
            try {
                JSONObject message = new JSONObject();
                message.put(idKey, this.webView.instanceId);
                String key = StringDecoder.decode(395);
                String tag = BTBaseView.TAG;
                message.put(key, 0);
                JSONObject data = new JSONObject();
                data.put(idKey, this.webView.instanceId);
                data.put(StringDecoder.decode(1335), 2);
                // The SslError's toString text is the description, under the same key used in
                // onReceivedError.
                data.put(StringDecoder.decode(210), error.toString());
                message.put(StringDecoder.decode(184), data);
                WebView target = this.webView.createWebView;
                String encoded = Base64.encodeToString(message.toString().getBytes(), Base64.NO_WRAP);
                String script = StringDecoder.decode(58707);
                String prefix = StringDecoder.decode(58706);
                if (!TextUtils.isEmpty(encoded)) {
                    script = prefix + UrlUtils.escapeJs(encoded) + StringDecoder.decode(6401);
                }
                if (target != null) {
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
                NativeViewBridge.sendFailure(this.webView.createWebView, e.getMessage());
                e.getMessage();
            }
        }
    }

    /**
     * Ready-state changes are ignored.
     */
    @Override
    public final void readyState(WebView view, int state) {
    }
}
