package com.iab.omid.library.unity3d.internal;

import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/** Publishes one session's state into the WebView where its measurement script runs. */
public final class SessionPublisher {
    private final String adSessionId;
    private final WeakReference<WebView> webView;
    public JSONObject creativeProperties;
    public JSONObject impressionProperties;

    public SessionPublisher(String adSessionId, WebView webView) {
        this.adSessionId = adSessionId;
        this.webView = new WeakReference<>(webView);
    }

    /** Tells the script whether the device is locked. */
    public void b(boolean locked) {
        g.a().b(webView.get(), adSessionId, locked ? "locked" : "unlocked");
    }

    /** The creative's loaded properties. */
    public JSONObject c() {
        return creativeProperties;
    }

    /** The impression's properties. */
    public JSONObject d() {
        return impressionProperties;
    }
}
