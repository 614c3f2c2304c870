package com.belrenor.sdk.basead.ui.h5template;

import android.content.Context;

import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.sdk.basead.ui.BaseSplashATView;

/** The splash of a web-template ad whose template is preloaded (creative type 3). */
public final class WTWebViewSplashATView extends BaseSplashATView {

    public WTWebViewSplashATView(Context context, AdRequestInfo requestInfo, AdData adData, AdInteractionListener2 listener) {
        super(context, requestInfo, adData, listener);
    }
}
