package com.belrenor.expressad.splash.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.belrenor.splashnative.SplashNativeParamsAdapter;

/** The splash ad laid out natively (pictures and texts) instead of from its page. */
public class ATSplashNativeView extends FrameLayout {
    public ATSplashView splashView;
    public SplashNativeParamsAdapter params;

    public ATSplashNativeView(Context context) {
        super(context);
    }

    /** Built for a video campaign's splash view, with the settings read from its click URL. */
    public ATSplashNativeView(Context context, ATSplashView splashView, SplashNativeParamsAdapter params) {
        super(context);
        this.splashView = splashView;
        this.params = params;
    }
}
