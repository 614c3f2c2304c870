/*
 * Builds a WTWebView on the app context and starts loading a local file into it for an AdSession2,
 * choosing a JavaScript bridge by the request's platform type. The result arrives later through
 * WebViewCallback. A failure to create the view or to dispatch the load ends the session at once
 * with error code 6. Constructor arguments map info to url, key to viewKey, id to filePath and ord
 * to startTime.
 */
package com.belrenor.preload;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.jsbridge.JsBridge;
import com.belrenor.primarybridge.PrimaryJsBridge;
import com.belrenor.sdk.basead.webtemplet.WTWebView;
import com.belrenor.secondarybridge.SecondaryJsBridge;
import com.belrenor.stats.KeyValuePair2;
import evbelor.vfito.ErrorMessages;
import com.belrenor.webbridge4.WebLoader;

import java.io.File;

public final class WebViewInitTask implements Runnable {
    public final AdSession2 owner;
    public final String url;
    public final String viewKey;
    public final String filePath;
    public final long startTime;

    public WebViewInitTask(AdSession2 owner, String info, String key, String id, long ord) {
        this.owner = owner;
        this.url = info;
        this.viewKey = key;
        this.filePath = id;
        this.startTime = ord;
    }

    @Override
    public final void run() {
        WTWebView webView;
        // View creation has its own guard, so its failure returns before any bridge or callback
        // exists.
        try {
            webView = new WTWebView(SdkCore.getInstance().appContext);
        } catch (Throwable e) {
            owner.complete(
                false,
                new KeyValuePair2(StringDecoder.decode(87123), 
                    ErrorMessages.appendMessage(e, new StringBuilder(StringDecoder.decode(87126)))),
                6,
                ErrorMessages.appendMessage(e, new StringBuilder(StringDecoder.decode(87122))),
                0L,
                url);
            return;
        }
        
        try {
            JsBridge listener = null;
            int platform = owner.host.adRequest.platformType;
            // Platforms 1 and 3 get PrimaryJsBridge and 4 gets SecondaryJsBridge; any other value
            // passes a null bridge.
            if (platform == 1 || platform == 3) {
                listener = new PrimaryJsBridge();
            } else if (platform == 4) {
                listener = new SecondaryJsBridge();
            }
            
            String key = viewKey;
            // The local path is turned into a file: URI string for the loader.
            String fileUrl = new File(filePath).toURI().toString();
            WebViewCallback callback = new WebViewCallback(this);
            // viewKey is the cache key built in AdSession2.loadAd, which WebViewCallback uses to
            // drop the view if the session has already ended.
            WebLoader.dispatch(1, owner.host.adRequest, owner.host.adData, webView, callback, listener, key, fileUrl);
        } catch (Throwable t) {
            // Same error values as the creation failure, so the two cannot be told apart by code.
            owner.complete(
                false,
                new KeyValuePair2(StringDecoder.decode(87123),
                    ErrorMessages.appendMessage(t, new StringBuilder(StringDecoder.decode(87126)))),
                6,
                ErrorMessages.appendMessage(t, new StringBuilder(StringDecoder.decode(87122))),
                0L,
                url);
        }
    }
}
