package com.iab.omid.library.vungle.adsession;

import android.webkit.WebView;

import com.iab.omid.library.vungle.internal.SessionStatePublisher;

/** A measured ad's state: started, ready, active and finished, and the publisher of its events. */
public final class AdSession2 {
    public boolean started;
    public boolean finished;
    public boolean ready;
    public boolean active;
    private final SessionStatePublisher statePublisher;

    public AdSession2(String adSessionId, WebView webView) {
        this.statePublisher = new SessionStatePublisher(adSessionId, webView);
    }

    public SessionStatePublisher getStatePublisher() {
        return statePublisher;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isActive() {
        return active;
    }
}
