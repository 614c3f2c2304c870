package com.brilano.sdk.core.api;

import android.view.ViewGroup;

import com.brilano.sdk.core.common.config2.AdRequestPayload;

/** An ad object a network adapter hands back when its load succeeds. */
public abstract class BaseAd {
    /** The tracking record of the load that made this ad, handed over once the ad is ready. */
    private AdRequestPayload detail;

    public final void setTrackingInfo(AdRequestPayload detail) {
        this.detail = detail;
    }

    public final AdRequestPayload getDetail() {
        return detail;
    }

    /** The container the network wants its ad's view shown in; none unless the network's ad gives one. */
    public ViewGroup getCustomAdContainer() {
        return null;
    }
}
