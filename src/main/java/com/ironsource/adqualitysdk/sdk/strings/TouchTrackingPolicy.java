package com.ironsource.adqualitysdk.sdk.strings;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.i.ar;

/** How touches are watched on a screen: an invisible overlay, or listeners on each view. */
public final class TouchTrackingPolicy {
    private static final TouchTrackingPolicy INSTANCE = new TouchTrackingPolicy();

    private TouchTrackingPolicy() {
    }

    public static TouchTrackingPolicy getInstance() {
        return INSTANCE;
    }

    public boolean useOverlay(Activity activity) {
        return activity != null && ar.ﾇ().ﮐ().optBoolean("touchOverlay", true);
    }

    public boolean useViewListeners(Activity activity) {
        return ar.ﾇ().ﮐ().optBoolean("touchListeners", true);
    }
}
