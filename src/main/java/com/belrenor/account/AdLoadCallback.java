package com.belrenor.account;

import com.belrenor.adextra.AdData;
import com.belrenor.adloader2.BatteryInfo;
import com.belrenor.cache.SessionTracker;
import com.belrenor.stats.KeyValuePair2;

/**
 * Listener of a bid account's ad load (adloader2.AdLoader2.loadAd): the account takes the ad, and
 * the session's timing record (started by BidAdHandler under the same key) gets its end.
 */
public final class AdLoadCallback implements BatteryInfo {
    public final Account account;
    public final String sessionKey;
    public final ResultCallback callback;

    public AdLoadCallback(Account account, String sessionKey, ResultCallback callback) {
        this.account = account;
        this.sessionKey = sessionKey;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(AdData adData) {
        account.ad = adData;
    }

    @Override
    public final void onAdResourceReady(AdData adData) {
        account.ad = adData;
        SessionTracker.getInstance().getRecord(sessionKey).endTime = System.currentTimeMillis();
        callback.dispatch();
    }

    @Override
    public final void onLoadFailed(AdData adData, KeyValuePair2 error) {
        SessionTracker.getInstance().getRecord(sessionKey).endTime = System.currentTimeMillis();
        callback.onError(error);
    }
}
