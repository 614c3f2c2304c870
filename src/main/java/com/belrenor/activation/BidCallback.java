/*
 * Receives the bid token for one request, marks it, appends it to the shared bid list and starts
 * parsing a data request built from that list. Parse results go to a ResponseHandler that wraps
 * this callback and reaches back to the owner, request, item and placement held here. Failures
 * before parsing finish the request directly through the owner.
 */
package com.belrenor.activation;

import com.StringDecoder;
import com.belrenor.adcache.AdCacheHolder;
import com.belrenor.adcache.AdResponseParser;
import com.belrenor.adconfig.AdItem;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.metrics.AdDimensions;
import com.belrenor.request.ParseRequest;
import com.belrenor.request3.AdDataRequest;
import com.belrenor.sdk.api.ISDMAdManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class BidCallback implements ISDMAdManager.BidTokenCallBack {
    public final SlotConfig config;
    public final AdItem adInfo;
    /**
     * The list passed in by the owner; each completed bid is appended to it, so it grows with
     * every call.
     */
    public final List<JSONObject> bids;
    public final BidLoadHandler owner;
    public final String placement;
    public final AdConfig2 request;

    public BidCallback(BidLoadHandler owner, AdConfig2 request, ArrayList<JSONObject> bids, String placement, SlotConfig config,
            AdItem adInfo) {
        this.owner = owner;
        this.request = request;
        this.bids = bids;
        this.placement = placement;
        this.config = config;
        this.adInfo = adInfo;
    }

    @Override
    public final void onComplete(JSONObject bid) {
        // A null bid or a failed put finishes the request at once, without cancelling the owner's
        // timeout or checking loadStarted as ResponseHandler does.
        if (bid == null) {
            this.request.setError(LocaleResolver.resolveCode(StringDecoder.decode(32290), StringDecoder.decode(102714)));
            BidLoadHandler.logRequest(StringDecoder.decode(11436), this.request);
            this.owner.finish(this.request);
            return;
        }
        try {
            bid.put(StringDecoder.decode(16771), 2);
        } catch (Throwable th) {
            this.request.setError(LocaleResolver.resolveCode(StringDecoder.decode(32290), StringDecoder.decode(102716)));
            BidLoadHandler.logRequest(StringDecoder.decode(11436), this.request);
            this.owner.finish(this.request);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        AdDimensions dimensions = this.request.dimensions;
        if (dimensions != null) {
            // Records when the bid arrived, only if the request carries dimensions.
            dimensions.loadedAt = currentTimeMillis;
        }
        this.bids.add(bid);
        SlotConfig slotConfig = this.config;
        AdDataRequest dataRequest = new AdDataRequest(this.placement, slotConfig, this.bids);
        // Creates the shared cache holder on first use; the second null check inside the lock
        // keeps two threads from both creating it.
        if (AdCacheHolder.instance == null) {
            synchronized (AdCacheHolder.class) {
                if (AdCacheHolder.instance == null) {
                    AdCacheHolder.instance = new AdCacheHolder();
                }
            }
        }
        ResponseHandler responseHandler = new ResponseHandler(this);
        // Without a slot config there is no key for the parser, so the handler fails; an exception
        // while starting the parse also goes to fail, with the throwable's text appended.
        if (slotConfig == null) {
            responseHandler.fail(LocaleResolver.resolveCode(StringDecoder.decode(32290), StringDecoder.decode(16933)));
        } else {
            try {
                String key = slotConfig.key;
                new ParseRequest(dataRequest).execute(0, new AdResponseParser(key, responseHandler));
            } catch (Throwable th) {
                String message = StringDecoder.decode(102715) + th;
                responseHandler.fail(LocaleResolver.resolveCode(StringDecoder.decode(32290), message));
            }
        }
    }
}
