package com.brilano.sdk.core.common.inner.mixad.render;

import com.brilano.sdk.core.common.inner.mixad.render.info.MixAdInfo;
import com.brilano.sdk.core.common.inner.ui.HalfScreenATView;
import com.brilano.sdk.core.common.nativead.impl.view.NativeAdView2;

/**
 * Builds the full-screen view of a mixed native ad: the half-screen template over the ad's slot
 * and item, in the activity's orientation. The tree holds no other screen view (no self-rendered
 * or network media view), so the self-render mode picks none.
 */
public class NativeAdViewBuilder {
    private final MixAdInfo info;

    public NativeAdViewBuilder(MixAdInfo info) {
        this.info = info;
    }

    /** Null without a context, slot or item. */
    public NativeAdView2 build() {
        if (info.getContext() == null || info.adUnit == null || info.adSource == null) {
            return null;
        }
        return new HalfScreenATView(info.getContext(), info.adUnit, info.adSource, info.getAdId(),
                info.adType, info.getOrientation());
    }
}
