package com.belrenor.adloader2;

import com.belrenor.ad.offer.AdOffer;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.request.JsonRequest;
import com.belrenor.stateconfig.StateConfig;

/**
 * One queued ad load (AdLoader2.loadAd): the slot's busy flag is cleared as it starts, then the
 * offer is requested from the ad server; AdResponseListener reads the answer.
 */
public final class AcSignals implements Runnable {
    public final AdLoader2 loader;
    public final AdRequestInfo request;
    public final AdOffer offer;
    public final StateConfig callback;
    public final BatteryInfo listener;

    public AcSignals(AdLoader2 loader, AdRequestInfo request, AdOffer offer, StateConfig callback, BatteryInfo listener) {
        this.loader = loader;
        this.request = request;
        this.offer = offer;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        loader.loadingMap.put(request.platform + request.title, Boolean.FALSE);
        new JsonRequest(request).execute(0, new AdResponseListener(loader, request, listener, callback));
    }
}
