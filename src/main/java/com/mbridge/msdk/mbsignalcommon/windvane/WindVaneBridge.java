package com.mbridge.msdk.mbsignalcommon.windvane;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * The SDK's WindVane bridge to a page's JS: fires a named event with its (Base64) data at a web view, and answers a
 * JS call through its call context (a_2: the page's web view). The JS functions are of the project's own naming (the
 * tree names none): window.WindVane.fireEvent(event, data) and window.WindVane.onSuccess(data).
 */
public class WindVaneBridge {
    private static final WindVaneBridge INSTANCE = new WindVaneBridge();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WindVaneBridge() {
    }

    public static WindVaneBridge getInstance() {
        return INSTANCE;
    }

    /** Fires the event with its data at the page in the web view; nothing when there is no view. */
    public void fireEvent(WebView webView, String event, String data) {
        evaluate(webView, "javascript:window.WindVane.fireEvent('" + event + "','" + (data == null ? "" : data) + "');");
    }

    /** Fires the event at the page of a call context (a_2) or at the web view given; nothing when there is none. */
    public void fireEvent(Object context, String event, String data) {
        fireEvent(pageOf(context), event, data);
    }

    /**
     * Answers the JS call whose context is given with the data; the context is a call context (a_2) or the page's web view
     * itself (the BT component answers a web view directly); nothing when the context holds no page.
     */
    public void callback(Object context, String data) {
        evaluate(pageOf(context), "javascript:window.WindVane.onSuccess('" + (data == null ? "" : data) + "');");
    }

    private static WebView pageOf(Object context) {
        return context instanceof a_2 ? ((a_2) context).b : context instanceof WebView ? (WebView) context : null;
    }

    private void evaluate(final WebView webView, final String script) {
        if (webView == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(script);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(script);
                }
            });
        }
    }
}
