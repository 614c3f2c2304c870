package com.belrenor.sdk.basead.ui;

import android.content.Context;

import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;

/** The card style of the native splash (the request's cardStyle 2). */
public final class AsseblemCardSplashATView extends AsseblemSplashATView {

    public AsseblemCardSplashATView(Context context, AdRequestInfo requestInfo, AdData adData, AdInteractionListener2 listener) {
        super(context, requestInfo, adData, listener);
    }
}
