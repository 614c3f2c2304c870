/*
 * Bridges the wrapper-chain outcome started in loadAdResources back into the loader. Success
 * passes the resolved ad on to requestAdResource, and an error reports a failure for the captured
 * ad with a message built from both error strings.
 */
package com.belrenor.adloader2;

import com.StringDecoder;
import com.belrenor.config2.LoadEventListener;

import strings.format.StringConcat;

public final class ResourceCallback implements LoadEventListener {
    public final com.belrenor.adextra.AdData ad;
    public final BatteryInfo listener;
    public final AdLoader2 loader;
    public final com.belrenor.adinfo.AdRequestInfo request;

    public ResourceCallback(BatteryInfo listener2, AdLoader2 loader2, com.belrenor.adinfo.AdRequestInfo request2, com.belrenor.adextra.AdData ad2) {
        this.loader = loader2;
        this.request = request2;
        this.listener = listener2;
        this.ad = ad2;
    }

    @Override
    public final void onLoadSuccess(com.belrenor.adextra.AdData adData) {
        // Uses the ad delivered by the chain rather than the captured ad, so any changes made
        // while resolving carry into the resource request.
        this.loader.requestAdResource(adData, this.request, this.listener);
    }

    @Override
    public final void onLoadError(String str, String str2) {
        // The listener is not null-checked here, unlike the other callbacks, so a null listener
        // would throw.
        this.listener.onLoadFailed(this.ad, new com.belrenor.stats.KeyValuePair2(StringDecoder.decode(58690), StringConcat.concat(StringDecoder.decode(822), str, StringDecoder.decode(587), str2, StringDecoder.decode(824))));
    }
}
