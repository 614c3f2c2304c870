/*
 * Writes log messages under one fixed tag. Info and warning lines appear only when the boolean
 * a_2.a is set and the message is non-empty. An error is logged whenever an exception is given,
 * even with the flag off or an empty message.
 */
package com.iab.omid.library.applovin.utils;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;

public final class OmidLogger {

    public static void logInfo(String message) {
        if (com.iab.omid.library.applovin.a_2.a) {
            if (!TextUtils.isEmpty(message)) {
                Log.i(StringDecoder.decode(7537), message);
            }
        }
    }

    public static void logError(String message, Exception e) {
        if ((com.iab.omid.library.applovin.a_2.a && !TextUtils.isEmpty(message)) || (e != null)) {
            Log.e(StringDecoder.decode(7537), message, e);
        }
    }

    public static void logWarning(String message) {
        if (com.iab.omid.library.applovin.a_2.a) {
            if (!TextUtils.isEmpty(message)) {
                Log.w(StringDecoder.decode(7537), message);
            }
        }
    }

}
