package com.brilano.sdk.interstitial.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;

/** A network's interstitial adapter: loads through the base, shows on an activity. */
public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    protected CustomInterstitialEventListener mImpressListener;

    public abstract void show(Activity activity);

    /** The container is the splash form's; an interstitial shows on the activity alone (its callers pass none). */
    public final void internalShow(Activity activity, ViewGroup container, CustomInterstitialEventListener listener) {
        this.mImpressListener = listener;
        show(activity);
    }

    /**
     * Closes the ad on screen, for a carousel that rotates to the next: empty when closed, else why
     * not. No network's adapter in the tree can close its interstitial from outside.
     */
    public String internalCloseAd() {
        return getNetworkName() + " cannot close its interstitial";
    }
}
