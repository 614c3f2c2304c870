package com.mbridge.msdk.mbsignalcommon.webEnvCheck;

import android.content.Context;
import android.webkit.CookieManager;

/** The web environment check: the system's WebView can be used here. */
public class a_2 {
    /** False when the WebView provider is missing or broken (its cookie manager can't be had). */
    public static boolean b(Context context) {
        try {
            return CookieManager.getInstance() != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
