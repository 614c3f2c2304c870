package com.brilano.sdk.core.common.mix.render.result;

import com.brilano.sdk.core.common.ads.banner.api.AdBannerView;
import com.brilano.sdk.core.common.nativead.impl.view.NativeAdView2;

/** A mixed-format view that hands out the native or banner view it shows. */
public interface AdViewProvider {
    NativeAdView2 getNativeView();

    AdBannerView getBannerView();
}
