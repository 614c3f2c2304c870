package com.belrenor.sdk.basead.mraid;

import android.content.Context;

import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.webbridge3.BridgeChromeClient;
import com.belrenor.webbridge3.MessageRouter;

/**
 * The web view that MRAID creatives run in: page commands arrive through its chrome client's
 * prompt bridge, which checks them against its router and calls them on the bridge object set here.
 */
public class MraidBaseWebView extends BaseWebView {
    private final MessageRouter router;
    private Object jsObject;

    public MraidBaseWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        router = new MessageRouter();
        router.webView = this;
        setWebChromeClient(new BridgeChromeClient(this));
    }

    public MessageRouter getSignalCommunication() {
        return router;
    }

    // The bridge object that page commands are made on.
    public void setObject(Object object) {
        jsObject = object;
    }

    /** The page listener (webbridge3.ExpandDialog's PageReadyClient): a client that hands it the page's events. */
    public void setWebViewListener(com.belrenor.webbridge3.AdvertisingSignalProvider listener) {
        com.belrenor.urlscheme.BaseWebViewClient client = new com.belrenor.urlscheme.BaseWebViewClient();
        client.pageLoadListener = listener;
        setWebViewClient(client);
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
