package com.belrenor.sdk.basead.ui;

import android.content.Context;

import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;

/** The splash laid out natively from the ad's parts (title, picture, button). */
public class AsseblemSplashATView extends BaseSdkSplashATView {

    public AsseblemSplashATView(Context context, AdRequestInfo requestInfo, AdData adData, AdInteractionListener2 listener) {
        super(context, requestInfo, adData, listener);
    }
}
