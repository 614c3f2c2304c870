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
}
