package com.belrenor.splash;

import com.belrenor.expressad.splash.view.ATSplashView;
import com.belrenor.model2.Campaign3;

/** Checks made on the splash view and campaign before a load result counts and before a show. */
public final class ViewChecker {
    /** A load result counts only with a view to show it in and a campaign. */
    public static boolean isValid(ATSplashView view, Campaign3 campaign) {
        return view != null && campaign != null;
    }

    /** The view can show the campaign once its page is ready or its native view is built. */
    public static boolean canShow(ATSplashView view, Campaign3 campaign) {
        return isValid(view, campaign) && (view.isH5Ready() || view.isDynamicView());
    }
}
