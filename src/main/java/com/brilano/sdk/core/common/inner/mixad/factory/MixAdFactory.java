package com.brilano.sdk.core.common.inner.mixad.factory;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.mix.request.AdViewRequest;
import com.brilano.sdk.core.common.mixview.adview.core.MixBaseAdView;

/** Builds the view a mixed-format adapter's ad is shown in (one format shown as another). */
public final class MixAdFactory {
    private MixAdFactory() {
    }

    /**
     * No adapter in the tree shows one format as another (ATBaseAdAdapter's isMix* answer false
     * and none overrides them) and the tree holds no mixed-format view, so there is none to build:
     * the callers then report the show error they give for a view they cannot show.
     */
    public static MixBaseAdView createAdView(ATBaseAdAdapter adapter, AdViewRequest request) {
        return null;
    }
}
