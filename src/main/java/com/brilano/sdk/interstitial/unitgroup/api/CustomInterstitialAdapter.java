package com.brilano.sdk.interstitial.unitgroup.api;

import android.app.Activity;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;

/** A network's interstitial adapter: loads through the base, shows on an activity. */
public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    protected CustomInterstitialEventListener mImpressListener;

    public abstract void show(Activity activity);

    public final void internalShow(Activity activity, CustomInterstitialEventListener listener) {
        this.mImpressListener = listener;
        show(activity);
    }
}
