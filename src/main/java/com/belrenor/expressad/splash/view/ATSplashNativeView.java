package com.belrenor.expressad.splash.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The splash ad laid out natively (pictures and texts) instead of from its page. */
public class ATSplashNativeView extends FrameLayout {

    public ATSplashNativeView(Context context) {
        super(context);
    }
}
