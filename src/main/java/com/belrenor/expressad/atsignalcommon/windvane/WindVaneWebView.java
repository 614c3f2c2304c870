package com.belrenor.expressad.atsignalcommon.windvane;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebViewClient;

import com.belrenor.jsbridge2.BridgeChromeClient;
import com.belrenor.jsbridge2.BridgeTarget;
import com.belrenor.jsbridge2.SignalCommunication;
import com.belrenor.jsbridge2.UrlDispatcher;
import com.belrenor.sdk.basead.express.web.BaseWebView;

// The web view that ad templates render in: page calls reach its bridge object through the chrome
// client and the url dispatcher it sets up for itself.
public class WindVaneWebView extends BaseWebView {
    private final UrlDispatcher dispatcher;
    private Object jsObject;
    private final WindVanePlugin plugin = new WindVanePlugin();
    /** The request the page was loaded for, its local request id and the kind of template it is (1, 2) for its metrics. */
    private String rid;
    private String localRequestId;
    private int tempTypeForMetrics;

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

    public Object getObject() {
        return jsObject;
    }

    /**
     * The object the page's call is made on: the page's own object when it is a BridgeTarget, else
     * the template plug-in, which hands the call to the template bridge (jsbridge.ViewRegistry).
     */
    public Object getJsObject(String name) {
        return jsObject == null || jsObject instanceof BridgeTarget ? jsObject : plugin;
    }

    /** The client that hears the page load (the template loaders' page clients). */
    public void setWebViewListener(WebViewClient client) {
        setWebViewClient(client);
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setLocalRequestId(String localRequestId) {
        this.localRequestId = localRequestId;
    }

    public void setTempTypeForMetrics(int tempTypeForMetrics) {
        this.tempTypeForMetrics = tempTypeForMetrics;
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
