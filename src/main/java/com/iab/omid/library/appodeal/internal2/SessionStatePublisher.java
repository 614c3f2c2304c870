package com.iab.omid.library.appodeal.internal2;

import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/** Publishes one session's state into the WebView where its measurement script runs. */
public final class SessionStatePublisher {
    private final String adSessionId;
    private final WeakReference<WebView> webView;
    public JSONObject primaryPublisher;
    public JSONObject secondaryPublisher;

    public SessionStatePublisher(String adSessionId, WebView webView) {
        this.adSessionId = adSessionId;
        this.webView = new WeakReference<>(webView);
    }

    public void setDeviceLockState(boolean locked) {
        h.a().c(webView.get(), adSessionId, locked ? "locked" : "unlocked");
    }

    /** The creative's loaded properties. */
    public JSONObject getPrimaryPublisher() {
        return primaryPublisher;
    }

    /** The impression's properties. */
    public JSONObject getSecondaryPublisher() {
        return secondaryPublisher;
    }
}
