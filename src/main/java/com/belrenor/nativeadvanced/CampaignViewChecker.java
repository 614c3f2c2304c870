package com.belrenor.nativeadvanced;

import com.belrenor.expressad.advanced.view.ATNativeAdvancedView;
import com.belrenor.model2.Campaign3;

/** A native advanced load result counts only with a view to show it in and a campaign (as splash.ViewChecker). */
public final class CampaignViewChecker {
    public static boolean check(ATNativeAdvancedView view, Campaign3 campaign) {
        return view != null && campaign != null;
    }
}
