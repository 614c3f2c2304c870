package com.brilano.sdk.banner.unitgroup.api;

import android.view.View;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;

/** A network's banner adapter: loads through the base and hands over its banner view. */
public abstract class CustomBannerAdapter extends ATBaseAdAdapter {
    public CustomBannerEventListener mImpressionEventListener;

    public abstract View getBannerView();

    public final void setAdEventListener(CustomBannerEventListener listener) {
        this.mImpressionEventListener = listener;
    }
}
