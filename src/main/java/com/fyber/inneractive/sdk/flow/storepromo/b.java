package com.fyber.inneractive.sdk.flow.storepromo;

import com.fyber.inneractive.sdk.click.ClickProcessor;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.flow.ConfigService;
import com.fyber.inneractive.sdk.flow.storepromo.controller.StorePromoController;
import com.fyber.inneractive.sdk.flow.storepromo.controller.listener.PromoListener;
import com.fyber.inneractive.sdk.flow.storepromo.loader.PromoLoader;
import com.fyber.inneractive.sdk.flow.storepromo.loader.g;
import com.fyber.inneractive.sdk.ignite.TapMode;
import com.fyber.inneractive.sdk.model.vast.v;
import com.fyber.inneractive.sdk.network.NetworkErrorType;
import com.fyber.inneractive.sdk.network.events.AdErrorType;
import com.fyber.inneractive.sdk.network.events.EventReporter;
import com.fyber.inneractive.sdk.response.AdResponse2;
import com.fyber.inneractive.sdk.util.AdTracking;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.HashMap;

/**
 * One store promo of a VAST ad: its resource loader (a), the ad's response (b) and request (c), the
 * controller made once every resource is in (d) and the count of screenshots it got (g). It is the
 * promo's config, carries out the page's install action and reports the promo's failures as
 * ERROR_STORE_PROMO_FAILURE events.
 */
public final class b implements PromoConfig, PromoLoader, PromoListener {
    public final g a;
    public final AdResponse2 b;
    public final InneractiveAdRequest c;
    public StorePromoController d;
    public int g;

    public b(v ad, AdResponse2 response, InneractiveAdRequest request) {
        this.b = response;
        this.c = request;
        this.a = new g(ad, this);
    }

    /** A failure of the promo, by the name of its type, with its message and the url it happened on. */
    public final void a(String errorType, String message, String url) {
        IAlog.debug("store promo failed: %s %s %s", errorType, message, url);
        HashMap params = new HashMap(2);
        params.put("message", message);
        params.put("url", url);
        EventReporter.sendEventWithParams(NetworkErrorType.ERROR_STORE_PROMO_FAILURE, errorType, null, this.c, this.b, params, null);
    }

    @Override
    public final void onError(AdErrorType errorType, String message, String url) {
        a(errorType.name(), message, url);
    }

    /** Opens the ad's click url (the app's store page) the way an ad click is opened. */
    @Override
    public final void handleInstall(AdTracking adTracking) {
        String clickUrl = this.b != null ? this.b.clickUrl : null;
        if (clickUrl == null) {
            IAlog.debug("store promo install: the ad has no click url");
            return;
        }
        ClickProcessor processor = new ClickProcessor(true, new ConfigService(this.c != null ? this.c.spotId : null));
        processor.start(AppContextHolder.context, clickUrl, result -> IAlog.debug("store promo install: %s", result), null, false, TapMode.NONE, null);
    }
}
