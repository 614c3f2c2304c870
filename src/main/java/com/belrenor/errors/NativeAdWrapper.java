package com.belrenor.errors;

import com.belrenor.account.Account;

/** The native ad as the developer gets it from a load (SDMNative/SDMMyOfferNative.mNativeAdImp): the loaded ad inside. */
public final class NativeAdWrapper {
    public final Account ad;

    public NativeAdWrapper(Account ad) {
        this.ad = ad;
    }
}
