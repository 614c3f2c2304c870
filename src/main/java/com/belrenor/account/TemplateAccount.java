package com.belrenor.account;

import android.content.Context;

import com.belrenor.adconfig.AdItem;
import com.belrenor.adinfo.AdRequestInfo;

/** The template (express) ad of a bid load (activation.BidAdHandler). */
public final class TemplateAccount extends Account {
    public TemplateAccount(Context context, AdRequestInfo requestInfo, AdItem item) {
        super(context, requestInfo, item);
    }
}
