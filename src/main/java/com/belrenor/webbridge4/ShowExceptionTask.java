/*
 * Cancelable scheduler task that, when run, asks the web view to show an H5 exception with a fixed
 * decoded message. It always reports itself as cancelable.
 */
package com.belrenor.webbridge4;

import com.StringDecoder;
import com.belrenor.sdk.basead.webtemplet.WTWebView;
import com.belrenor.scheduler.Cancelable;

public final class ShowExceptionTask implements Cancelable{
    
    public final WTWebView webView;
    
    public ShowExceptionTask(final WTWebView webView){
        this.webView = webView;
    }

    public final boolean isCancelable() {
        return true;
    }

    public final void run() {
        webView.h5ShowException( StringDecoder.decode(32663) );
    }
    
}
