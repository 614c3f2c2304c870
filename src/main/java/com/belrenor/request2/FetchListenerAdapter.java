package com.belrenor.request2;

import com.belrenor.account.Account;
import com.belrenor.adcallback.LoadCallback;
import com.belrenor.adextra.AdData;
import com.belrenor.adloader2.BatteryInfo;
import com.belrenor.stats.KeyValuePair2;

/** Listener of a placement load's network fetch (network.NetworkLoader): the loader takes the ad. */
public final class FetchListenerAdapter implements BatteryInfo {
    public final BaseAdRequest loader;
    public final LoadCallback callback;

    public FetchListenerAdapter(BaseAdRequest loader, LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(AdData adData) {
        loader.ad = adData;
    }

    @Override
    public final void onAdResourceReady(AdData adData) {
        loader.ad = adData;
        loader.state = Account.STATE_LOADED;
        callback.onLoaded();
    }

    @Override
    public final void onLoadFailed(AdData adData, KeyValuePair2 error) {
        loader.state = Account.STATE_FAILED;
        callback.onFailure(error);
    }
}
