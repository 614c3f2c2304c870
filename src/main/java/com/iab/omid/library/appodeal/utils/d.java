/*
 * Logging helpers under one tag, active only while the static flag a_2.a is set.
 */
package com.iab.omid.library.appodeal.utils;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;

public final class d {

    public static void a(String message) {
        if (!com.iab.omid.library.appodeal.a_2.a || TextUtils.isEmpty(message)) {
            return;
        }

        // Null or empty messages are dropped.
        Log.i(StringDecoder.decode(7537), message);
    }

    public static void a(String description, Exception exception) {
        // An exception is logged even when logging is disabled.
        if ((!com.iab.omid.library.appodeal.a_2.a || TextUtils.isEmpty(description)) && exception == null) {
            return;
        }

        Log.e(StringDecoder.decode(7537), description, exception);
    }

    public static void b(String warningMessage) {
        if (!com.iab.omid.library.appodeal.a_2.a || TextUtils.isEmpty(warningMessage)) {
            return;
        }

        Log.w(StringDecoder.decode(7537), warningMessage);
    }

}
