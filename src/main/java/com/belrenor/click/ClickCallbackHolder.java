package com.belrenor.click;

import com.belrenor.actions.OfferClickCallback;
import com.belrenor.sdk.api.IOfferClickHandler;

/** Hands the click handlers' calls on to the view's callback, once the view has set one. */
public final class ClickCallbackHolder {
    public volatile OfferClickCallback callback;

    public final void clickStartUI() {
        OfferClickCallback c = callback;
        if (c != null) c.clickStartUI();
    }

    public final void clickCallback() {
        OfferClickCallback c = callback;
        if (c != null) c.clickCallback();
    }

    public final void clickEndUI() {
        OfferClickCallback c = callback;
        if (c != null) c.clickEndUI();
    }

    public final void deeplinkCallback(boolean opened) {
        OfferClickCallback c = callback;
        if (c != null) c.deeplinkCallback(opened);
    }

    public final boolean openInternalWebView(String url, IOfferClickHandler handler) {
        OfferClickCallback c = callback;
        return c != null && c.openInternalWebView(url, handler);
    }
}
