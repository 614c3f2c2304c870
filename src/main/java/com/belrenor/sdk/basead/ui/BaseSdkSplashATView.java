package com.belrenor.sdk.basead.ui;

import android.content.Context;

import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;

/** The base of the splash views that the SDK lays out natively (not from a web template). */
public abstract class BaseSdkSplashATView extends BaseSplashATView {

    public BaseSdkSplashATView(Context context, AdRequestInfo requestInfo, AdData adData, AdInteractionListener2 listener) {
        super(context, requestInfo, adData, listener);
    }
}
