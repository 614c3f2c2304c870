/*
 * A bridge subclass that works through a WebView. Page script calls invokeMethod through the
 * interface registered under interfaceName, and results and messages return as scripts run with
 * evaluateJavascript. feh(icm) must run first, because it stores the WebView and the name every
 * other method uses; feh() later removes the interface.
 */
package com.bytedance.sdk.component.nb;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.StringDecoder;
import com.safedk.android.internal.partials.PangleNetworkBridge;

import evbelor.vfito.JsStrings;

public class WebViewJsBridge extends nb {

    protected WebView webView;
    protected String interfaceName;

    @Override
    public String nb() {
        return webView.getUrl();
    }

    /**
     * Prefers the builder's bme context, then the WebView's context; with neither, it throws
     * IllegalStateException.
     */
    @Override
    public Context nb(icm builder) {
        if (builder.bme != null) {
            return builder.bme;
        } else {
            if (builder.nb == null) {
                throw new IllegalStateException(StringDecoder.d(35343));
            }
            return builder.nb.getContext();
        }
    }

    @Override
    @JavascriptInterface
    public void invokeMethod(final String message) {
        super.invokeMethod(message);
    }

    @Override
    public void nb(final String callbackName, final jt result) {
        // A non-empty result.cc is sent Base64-encoded twice, once raw and once inside a format
        // string. NO_WRAP keeps newlines out of the script, and getBytes uses the default charset.
        // A null or empty result goes to the superclass.
        if (result != null && !TextUtils.isEmpty(result.cc)) {
            String extra = Base64.encodeToString(result.cc.getBytes(), Base64.NO_WRAP);
            String callbackArg = Base64
                    .encodeToString(String.format(StringDecoder.d(35345), result.cc).getBytes(), Base64.NO_WRAP);
            evaluateScript(callbackName, String.format(StringDecoder.d(35346), callbackArg, callbackName, extra));
        } else {
            super.nb(callbackName, result);
        }
    }

    @Override
    public void nb(final String message) {
        evaluateScript(message, JsStrings.appendAll(new StringBuilder(StringDecoder.d(408)),
                interfaceName, StringDecoder.d(35344), message,
                StringDecoder.d(323)));
    }

    @Override
    public void feh(icm builder) {
        this.webView = builder.nb;
        this.interfaceName = builder.hkl;

        // When uym_3 is set on the builder, the JavaScript interface is not registered.
        if (!builder.uym_3) {
            addJsInterface();
        }
    }

    private void evaluateScript(final String messageHandlerName, final String evalJS) {
        // The inherited flag on blocks evaluation. It is checked again inside the runnable,
        // because a posted runnable may run after the flag is set.
        if (on) {
            return;
        }

        if (TextUtils.isEmpty(evalJS)) {
            return;
        }

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (on) {
                    return;
                }
                try {
                    final String finalScript = evalJS;
                    webView.evaluateJavascript(finalScript, null);
                } catch (Throwable e) {
                }
            }
        };
        // WebView calls are made on the main thread: from any other thread the runnable is posted
        // via bjc.post, and on the main thread it runs at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            bjc.post(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void feh() {
        super.feh();
        removeJsInterface();
    }

    public void removeJsInterface() {
        webView.removeJavascriptInterface(interfaceName);
    }

    public void addJsInterface() {
        assert (webView != null);
        PangleNetworkBridge.onAddedJavascriptInterface(webView, this, interfaceName);
    }
}
