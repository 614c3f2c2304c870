package com.belrenor.actions;

import com.belrenor.sdk.api.IOfferClickHandler;

/** What the ad's view hears while a click is handled. */
public interface OfferClickCallback {
    void clickCallback();

    void clickStartUI();

    void clickEndUI();

    void deeplinkCallback(boolean opened);

    /** true when the view opened the URL itself in its own web view. */
    boolean openInternalWebView(String url, IOfferClickHandler offerClickHandler);
}
