package com.belrenor.account;

import android.content.Context;

import com.belrenor.adconfig.AdItem;
import com.belrenor.adinfo.AdRequestInfo;

/** The rewarded video ad of a bid load (activation.BidAdHandler). */
public final class RewardAccount extends Account {
    public RewardAccount(Context context, AdRequestInfo requestInfo, AdItem item) {
        super(context, requestInfo, item);
    }
}
