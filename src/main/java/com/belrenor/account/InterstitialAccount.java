package com.belrenor.account;

import android.content.Context;

import com.belrenor.adconfig.AdItem;
import com.belrenor.adinfo.AdRequestInfo;

/** The interstitial ad of a bid load (activation.BidAdHandler). */
public final class InterstitialAccount extends Account {
    public InterstitialAccount(Context context, AdRequestInfo requestInfo, AdItem item) {
        super(context, requestInfo, item);
    }
}
