package com.belrenor.account;

import com.belrenor.adextra.AdData;
import com.belrenor.adloader2.BatteryInfo;
import com.belrenor.stats.KeyValuePair2;

/** Listener of a cached ad's load (adloader2.CacheLoadTask): the account takes the ad. */
public final class CompletionCallback implements BatteryInfo {
    public final Account account;
    public final TimeoutCallback callback;

    public CompletionCallback(Account account, TimeoutCallback callback) {
        this.account = account;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(AdData adData) {
        account.ad = adData;
    }

    @Override
    public final void onAdResourceReady(AdData adData) {
        account.ad = adData;
        callback.dispatch();
    }

    @Override
    public final void onLoadFailed(AdData adData, KeyValuePair2 error) {
        callback.onError(error);
    }
}
