package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * Whether the device's screen is on. Its one caller, ActivityStateTracker's report, sends the
 * negation beside its own foreground/background flags; reading nb as "screen on" is this helper's
 * choice (the report's key is hidden text).
 */
public final class emh {

    /** True when the screen is on (the device is interactive); false without a context or power service. */
    public static boolean nb(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }
}
