package com.belrenor.sdk.basead.ui;

import android.content.Context;

import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;

/** The base of the banner ad views (adshow.SplashAdLoader.createBanner). */
public abstract class BaseBannerATView extends BaseATView {

    public BaseBannerATView(Context context, AdRequestInfo requestInfo, AdData adData, AdInteractionListener2 listener) {
        super(context, requestInfo, adData, listener);
    }

    /** A banner counts as shown once, when it is first on screen. */
    public boolean shown;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            notifyAdShow();
        }
    }
}
