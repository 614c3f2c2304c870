/*
 * Runs when an AdSession2's timeout elapses and ends the session as a failure with error code 7.
 */
package com.belrenor.preload;

import com.StringDecoder;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.scheduler.Cancelable;

public final class TimeoutTask implements Cancelable {
    public final AdSession2 owner;

    public TimeoutTask(AdSession2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        KeyValuePair2 error = new KeyValuePair2(
            StringDecoder.decode(87124),
            StringDecoder.decode(87125));
        AdSettings2 settings = owner.host.adData.adRequest;
        // Falls back to an empty URL when the ad data has no request settings.
        String url = settings != null ? settings.landingUrl : "";
        // complete ignores this if the session already finished, so a late timeout has no effect.
        owner.complete(false, error, 7, StringDecoder.decode(87125), 0L, url);
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }
}
