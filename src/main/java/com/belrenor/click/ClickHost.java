package com.belrenor.click;

import android.content.Context;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.sdk.api.IOfferClickHandler;

/** What a click handler is built from: the ad, its request, the loader, the view's callback holder and the host's handler. */
public final class ClickHost {
    public final Context context;
    public final BaseAdData offer;
    public final AdRequestInfo adRequest;
    public final MemorySignal loader;
    public final ClickCallbackHolder callback;
    public final IOfferClickHandler clickHandler;

    public ClickHost(Context context, BaseAdData offer, AdRequestInfo adRequest, MemorySignal loader,
                     ClickCallbackHolder callback, IOfferClickHandler clickHandler) {
        this.context = context;
        this.offer = offer;
        this.adRequest = adRequest;
        this.loader = loader;
        this.callback = callback;
        this.clickHandler = clickHandler;
    }
}
