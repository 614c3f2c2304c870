package com.belrenor.urlhandler;

import android.os.Build;

/** Whether the device is of the given maker (its manufacturer or brand, case ignored). */
public final class AcSignalProvider {
    private AcSignalProvider() {
    }

    public static boolean isEnabled(String maker) {
        return maker != null && (maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND));
    }
}
