/*
 * STAND-IN for Google Mobile Ads (AdMob) MobileAds: the network is not rebuilt. A load answers loaded,
 * a show answers shown and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean initialized;

    /** Initialises at once; the listener hears it on the main thread. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** The stand-in's own version. */
    public static VersionInfo getVersion() {
        return new VersionInfo(24, 0, 0);
    }

    /** The stand-in's own version, as text. */
    public static String getVersionString() {
        return getVersion().toString();
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
