package com.brilano.sdk.core.basead.ui.web;

import android.webkit.WebView;

import com.brilano.sdk.core.common.config2.AdStatus;
import com.brilano.sdk.core.common.config2.BaseItem;

/** What a landing page hears from its WebView (WebViewHelper); WebLandPageActivity implements it. */
public interface WebLandPageListener {
    WebProgressBarView getProgressBar();

    void onPageLoaded(WebView webView, String url);

    void onLoadResult(AdStatus status);

    void onUrlChanged(String url);

    void onCloseRequested();

    void onLoadSuccess(String url);

    void onLoadFailed(String url);

    boolean isInteractive();

    BaseItem getOffer();
}
