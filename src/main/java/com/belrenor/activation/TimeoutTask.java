/*
 * Fails a bid request when the owner's timeout fires.
 */
package com.belrenor.activation;

import com.StringDecoder;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.mapping.LocaleResolver;

public final class TimeoutTask implements Runnable {
    public final BidLoadHandler owner;
    public final AdConfig2 request;

    public TimeoutTask(BidLoadHandler owner, AdConfig2 request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        // Set first so that a later ResponseHandler call sees it and skips finishing; onTimeout
        // handles the request instead.
        this.owner.loadStarted.set(true);
        this.request.setError(LocaleResolver.resolveCode(StringDecoder.decode(32541), ""));
        this.owner.onTimeout(this.request);
    }
}
