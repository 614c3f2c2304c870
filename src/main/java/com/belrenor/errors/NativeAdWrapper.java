package com.belrenor.errors;

import com.belrenor.account.NativeBaseAd;

/** The native ad as the developer gets it from a load (SDMNative.mNativeAdImp): the loaded ad inside. */
public final class NativeAdWrapper {
    public final NativeBaseAd ad;

    public NativeAdWrapper(NativeBaseAd ad) {
        this.ad = ad;
    }
}
