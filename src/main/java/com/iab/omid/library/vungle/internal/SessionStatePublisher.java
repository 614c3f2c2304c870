package com.iab.omid.library.vungle.internal;

import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/** Publishes one session's state into the WebView where its measurement script runs. */
public final class SessionStatePublisher {
    private final String adSessionId;
    private final WeakReference<WebView> webView;
    public JSONObject primaryOwner;
    public JSONObject secondaryOwner;

    public SessionStatePublisher(String adSessionId, WebView webView) {
        this.adSessionId = adSessionId;
        this.webView = new WeakReference<>(webView);
    }

    public void setDeviceLockState(boolean locked) {
        WebViewBridge.getInstance().notifyPairReversed(webView.get(), adSessionId, locked ? "locked" : "unlocked");
    }

    /** The creative's loaded properties. */
    public JSONObject getPrimaryOwner() {
        return primaryOwner;
    }

    /** The impression's properties. */
    public JSONObject getSecondaryOwner() {
        return secondaryOwner;
    }
}
