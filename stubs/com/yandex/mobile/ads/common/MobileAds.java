// Stand-in for Yandex Mobile Ads' entry (com.yandex.mobile.ads.common.MobileAds, not served): the
// mediation adapter starts it and passes on the user's consent. The ad service is not rebuilt: the
// start answers at once.
package com.yandex.mobile.ads.common;

import android.content.Context;

public class MobileAds {
    private static boolean userConsent;
    private static boolean initialized;

    public static void initialize(Context context, InitializationListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitializationCompleted();
        }
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    static boolean isInitialized() {
        return initialized;
    }

    public static String getLibraryVersion() {
        return "7.0.0";
    }
}
