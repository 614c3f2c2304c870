package com.belrenor.account;

import android.content.Context;

import com.belrenor.adconfig.AdItem;
import com.belrenor.adinfo.AdRequestInfo;

/** The video ad of a bid load (activation.BidAdHandler). */
public final class VideoAccount extends Account {
    public VideoAccount(Context context, AdRequestInfo requestInfo, AdItem item) {
        super(context, requestInfo, item);
    }
}
