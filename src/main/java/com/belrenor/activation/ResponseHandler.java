/*
 * Finishes a bid request once its response is parsed, sharing the owner's timeout task and
 * loadStarted flag with TimeoutTask. Both outcomes first cancel the timeout and then act only
 * while loadStarted is still false, so a timeout that already fired wins and the parse result is
 * dropped.
 */
package com.belrenor.activation;

import com.StringDecoder;
import com.belrenor.adconfig.AdItem;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.mapping.AdResponse2;
import com.belrenor.ad.offer.AdOffer;
import com.belrenor.scheduler.TimeoutScheduler;
import com.belrenor.thread.TaskExecutor;

import java.util.List;

public final class ResponseHandler {
    public final BidCallback callback;

    public ResponseHandler(BidCallback callback) {
        this.callback = callback;
    }

    public final void fail(AdResponse2 response) {
        System.currentTimeMillis();
        TimeoutScheduler.getInstance().cancel(this.callback.owner.timeoutTask2);
        if (!this.callback.owner.loadStarted.get()) {
            this.callback.request.setError(response);
            BidLoadHandler.logRequest(StringDecoder.decode(11436), this.callback.request);
            this.callback.owner.finish(this.callback.request);
        }
    }

    public final void succeed(List<AdOffer> offers) {
        System.currentTimeMillis();
        TimeoutScheduler.getInstance().cancel(this.callback.owner.timeoutTask2);
        if (!this.callback.owner.loadStarted.get()) {
            // A null or empty list still logs and finishes the request, just without an offer;
            // otherwise only the first offer is used, and its success flag binds the item with 1
            // or 0.
            if (offers != null && !offers.isEmpty()) {
                AdOffer offer = offers.get(0);
                this.callback.request.offer = offer;
                AdItem adInfo = this.callback.adInfo;
                adInfo.offer = offer;
                adInfo.bind(offer, offer.isSuccess ? 1 : 0);
                AdRequestInfo requestInfo = AdRequestInfo.createFrom(this.callback.placement, this.callback.config, this.callback.adInfo);
                AdConfig2 request = this.callback.request;
                request.requestInfo = requestInfo;
                // The report task runs on the executor with the request that now holds the new
                // offer and requestInfo.
                TaskExecutor.getInstance().execute(new ReportTask(this.callback.owner, request, this.callback.adInfo));
            }
            BidLoadHandler.logRequest(StringDecoder.decode(412), this.callback.request);
            this.callback.owner.finish(this.callback.request);
        }
    }
}
