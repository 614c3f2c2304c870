package com.belrenor.actions;

import android.content.Context;
import android.text.TextUtils;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.click.ClickCallbackHolder;
import com.belrenor.click.ClickHost;
import com.belrenor.click.OfferClickHandler;
import com.belrenor.model2.Campaign3;
import com.belrenor.sdk.api.IOfferClickHandler;
import com.belrenor.stats.ClickData;

/**
 * The clicks of one express ad (expressad.bridge.ExpressComponent): each click runs the click
 * handler (click.OfferClickHandler) on the ad's data and request, its callbacks going to the view's
 * callback through clickCallbackHolder. A controller made for a campaign
 * (ExpressResourceHandle.syncOfferClickControll) opens that campaign's click url.
 */
public final class OfferClickController {
    public final Context context;
    public final AdRequestInfo requestInfo;
    public final BaseAdData adData;
    public final IOfferClickHandler clickHandler;
    public ClickCallbackHolder clickCallbackHolder = new ClickCallbackHolder();
    /** The campaign the controller clicks for; null for the ad's own controller. */
    public Campaign3 campaign;

    public OfferClickController(Context context, AdRequestInfo requestInfo, BaseAdData adData, IOfferClickHandler clickHandler) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.adData = adData;
        this.clickHandler = clickHandler;
    }

    /** One click: the view hears it, then the click handler opens the campaign's (else the ad's) click url. */
    public void performClick(ClickData clickData) {
        ClickCallbackHolder holder = clickCallbackHolder;
        if (holder == null) {
            return;
        }
        holder.clickCallback();
        if (adData == null) {
            return;
        }
        OfferClickHandler handler = new OfferClickHandler(new ClickHost(context, adData, requestInfo, null, holder, clickHandler));
        handler.clickInfo = clickData;
        String url = campaign != null ? campaign.getClickUrl() : adData.clickUrl;
        if (!TextUtils.isEmpty(url)) {
            handler.onOfferClick(adData.getOrientation(), url);
        }
    }

    /** Clicks after a release reach no callback. */
    public void release() {
        clickCallbackHolder = null;
    }
}
