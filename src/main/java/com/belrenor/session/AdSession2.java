package com.belrenor.session;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;

/**
 * One preloaded campaign page: its web view, whether the page finished loading (ready) and
 * whether preparing it failed.
 */
public final class AdSession2 {
    public volatile boolean ready;
    public volatile boolean failed;
    public WindVaneWebView webView;
}
