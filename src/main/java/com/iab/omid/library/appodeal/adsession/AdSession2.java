package com.iab.omid.library.appodeal.adsession;

import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.appodeal.internal2.SessionStatePublisher;

import java.lang.ref.WeakReference;

/** A measured ad's state, its ad view and the publisher of its events. */
public final class AdSession2 {
    public boolean started;
    public boolean finished;
    public boolean loaded;
    public boolean active;
    public WeakReference<View> adView = new WeakReference<>(null);
    private final SessionStatePublisher statePublisher;

    public AdSession2(String adSessionId, WebView webView) {
        this.statePublisher = new SessionStatePublisher(adSessionId, webView);
    }

    public SessionStatePublisher getAdSessionStatePublisher() {
        return statePublisher;
    }

    public View getAdView() {
        return adView.get();
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isAdSessionActive() {
        return active;
    }
}
