package com.brilano.sdk.core.basead.ui.web;

import android.webkit.WebView;

import com.brilano.sdk.core.common.config2.BaseItem;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Follows an offer's landing pages: the time each page finished loading. Made by
 * WebLandPageActivity when an offer arrives; nothing reads the record yet.
 */
final class WebLandPageTracker {
    private final BaseItem offer;
    private final Map<String, Long> loadedPages = new LinkedHashMap<>();

    WebLandPageTracker(BaseItem offer) {
        this.offer = offer;
    }

    void onPageLoaded(WebView webView, String url) {
        if (url != null && !loadedPages.containsKey(url)) {
            loadedPages.put(url, System.currentTimeMillis());
        }
    }
}
