package com.belrenor.expressad.advanced.view;

import android.content.Context;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;

/** The native advanced ad's page: a bridge web view that the ad's view holds. */
public class ATNativeAdvancedWebview extends WindVaneWebView {

    public ATNativeAdvancedWebview(Context context) {
        super(context);
    }
}
