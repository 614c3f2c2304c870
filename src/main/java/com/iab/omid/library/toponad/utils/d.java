/*
 * Writes log messages under one fixed tag at info, error and warning levels. The info and warning
 * methods log only when the static flag com.iab.omid.library.toponad.a_2.a is set and the message
 * is not empty.
 */
package com.iab.omid.library.toponad.utils;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;

public final class d {

    public static void a(String message) {
        if (com.iab.omid.library.toponad.a_2.a && !TextUtils.isEmpty(message)) {
            Log.i(StringDecoder.d(7537), message);
        }
    }

    public static void a(String errorMessage, Exception exception) {
        if (com.iab.omid.library.toponad.a_2.a && !TextUtils.isEmpty(errorMessage) || exception != null) {
            Log.e(StringDecoder.d(7537), errorMessage, exception);
        }
    }

    public static void b(String warningMessage) {
        if (com.iab.omid.library.toponad.a_2.a && !TextUtils.isEmpty(warningMessage)) {
            Log.w(StringDecoder.d(7537), warningMessage);
        }
    }

}
