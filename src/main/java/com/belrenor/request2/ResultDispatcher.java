package com.belrenor.request2;

import com.belrenor.account.Account;
import com.belrenor.adcallback.LoadCallback;
import com.belrenor.adextra.AdData;
import com.belrenor.adloader2.AdLoader2;

/**
 * The cached result of a placement load (activation.AdLoadHandler's custom event path): the ad
 * stored for the request is taken without a network load, and the callback checks it.
 */
public final class ResultDispatcher implements Runnable {
    public final BaseAdRequest loader;
    public final LoadCallback callback;

    public ResultDispatcher(BaseAdRequest loader, LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AdData cached = AdLoader2.getInstance(loader.context).loadCachedAd(loader.requestInfo);
        if (cached != null) {
            loader.ad = cached;
            loader.state = Account.STATE_LOADED;
        }
        callback.onLoaded();
    }
}
