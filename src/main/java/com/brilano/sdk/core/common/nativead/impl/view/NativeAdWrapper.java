package com.brilano.sdk.core.common.nativead.impl.view;

import com.brilano.sdk.core.api.ATNativeAdInfo;
import com.brilano.sdk.core.api.BaseAd;

/** A network's native ad (its BaseAd) as the mixed show's native ad info. */
public class NativeAdWrapper implements ATNativeAdInfo {
    private final BaseAd ad;

    public NativeAdWrapper(BaseAd ad) {
        this.ad = ad;
    }

    public BaseAd getAd() {
        return ad;
    }
}
