package com.belrenor.expressad.atsignalcommon.windvane;

import android.content.Context;
import android.util.AttributeSet;

import com.belrenor.jsbridge2.BridgeChromeClient;
import com.belrenor.jsbridge2.SignalCommunication;
import com.belrenor.jsbridge2.UrlDispatcher;
import com.belrenor.sdk.basead.express.web.BaseWebView;

// The web view that ad templates render in: page calls reach its bridge object through the chrome
// client and the url dispatcher it sets up for itself.
public class WindVaneWebView extends BaseWebView {
    private final UrlDispatcher dispatcher;
    private Object jsObject;

    public WindVaneWebView(Context context) {
        this(context, null);
    }

    public WindVaneWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        dispatcher = new UrlDispatcher(context);
        dispatcher.webView = this;
        setWebChromeClient(new BridgeChromeClient(this));
    }

    public SignalCommunication getSignalCommunication() {
        return dispatcher;
    }

    // The bridge object that page calls are made on.
    public void setObject(Object object) {
        jsObject = object;
    }

    public Object getJsObject(String name) {
        return jsObject;
    }

    /** Drops its bridge object and destroys the page, once; a released view loads no more scripts. */
    public void release() {
        if (isDestroyed()) {
            return;
        }
        jsObject = null;
        stopLoading();
        destroy();
    }
}
