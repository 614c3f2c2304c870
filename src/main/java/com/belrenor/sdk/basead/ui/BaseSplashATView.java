package com.belrenor.sdk.basead.ui;

import android.content.Context;

import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;

/** The base of the splash ad views. */
public abstract class BaseSplashATView extends BaseATView {
    /** The show's extra values (adshow.SplashAdLoader.showSplash hands them on). */
    public java.util.Map<String, Object> adExtraInfoMap;
    /** Set when the app runs the splash's countdown itself. */
    public boolean dontCountDown;

    public BaseSplashATView(Context context, AdRequestInfo requestInfo, AdData adData, AdInteractionListener2 listener) {
        super(context, requestInfo, adData, listener);
    }

    public void setAdExtraInfoMap(java.util.Map<String, Object> map) {
        this.adExtraInfoMap = map;
    }

    public void setDontCountDown(boolean dontCountDown) {
        this.dontCountDown = dontCountDown;
    }
}
