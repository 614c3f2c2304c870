package com.fyber.inneractive.sdk.flow.storepromo.controller.webview.bridge;

import com.fyber.inneractive.sdk.util.AdTracking;

import java.util.HashMap;

/** What the promo page's actions do: install or close, hand over data, say it has loaded; the page is told after each. */
public interface PromoBridgeCallback {
    void onAction(int action, AdTracking adTracking);

    void onDataReceived(HashMap data);

    void onLoadFinished();

    void notifyWebView();
}
