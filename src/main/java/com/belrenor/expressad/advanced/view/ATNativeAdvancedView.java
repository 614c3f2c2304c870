package com.belrenor.expressad.advanced.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The native advanced ad's view: it holds the ad's page, whose place on screen its tasks hand to
 * the page (web.LocationScriptLoader).
 */
public class ATNativeAdvancedView extends FrameLayout {
    /** Read by the page's tasks before they log. */
    public static int logLevel;

    public ATNativeAdvancedWebview webView;

    public ATNativeAdvancedView(Context context) {
        super(context);
    }
}
