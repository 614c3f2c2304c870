package com.iab.omid.library.applovin.adsession;

import android.webkit.WebView;

import com.iab.omid.library.applovin.internal.SessionPublisher;

/** A measured ad's state: started, loaded, ready and finished, and the publisher of its events. */
public final class a_2 {
    public boolean started;
    public boolean finished;
    public boolean loaded;
    public boolean ready;
    private final SessionPublisher publisher;

    public a_2(String adSessionId, WebView webView) {
        this.publisher = new SessionPublisher(adSessionId, webView);
    }

    /** Its publisher. */
    public SessionPublisher d() {
        return publisher;
    }

    /** Whether it has finished. */
    public boolean i() {
        return finished;
    }

    /** Whether it has started. */
    public boolean l() {
        return started;
    }

    /** Whether it has loaded. */
    public boolean j() {
        return loaded;
    }

    /** Whether it is ready for events. */
    public boolean k() {
        return ready;
    }
}
