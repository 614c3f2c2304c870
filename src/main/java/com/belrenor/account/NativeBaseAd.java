package com.belrenor.account;

import android.content.Context;

import com.belrenor.adconfig.AdItem;
import com.belrenor.adinfo.AdRequestInfo;

/** A loaded native ad: what a native load hands its listener (NativeAdLoadedTask checks for it). */
public class NativeBaseAd extends Account {
    public NativeBaseAd() {
    }

    public NativeBaseAd(Context context, AdRequestInfo requestInfo, AdItem item) {
        super(context, requestInfo, item);
    }
}
