package com.iab.omid.library.mmadbridge;

import android.content.Context;

/** The measurement library's switch: sessions measure only once it is activated. */
public final class Omid {
    private static volatile Context appContext;

    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        appContext = context.getApplicationContext();
    }

    public static boolean isActive() {
        return appContext != null;
    }
}
