package com.brilano.sdk.core.common.mixview.adview.core;

import com.brilano.sdk.core.common.mix.request.AdViewRequest;

/** The view a mixed-format adapter's ad is shown in (one format shown as another), built from its request. */
public abstract class MixBaseAdView {
    protected final AdViewRequest request;

    protected MixBaseAdView(AdViewRequest request) {
        this.request = request;
    }
}
