/*
 * Writes library log lines under one decoded tag. Info and warning lines appear only when
 * LibraryConfig.DEBUG is set and the message is non-empty. Error lines also appear whenever an
 * exception is passed, even with debug off.
 */
package com.iab.omid.library.vungle.utils;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.iab.omid.library.vungle.LibraryConfig;

@SuppressWarnings("WeakerAccess")
public final class Logger2 {

    public static void logInfo(String message) {
        if (LibraryConfig.DEBUG && !TextUtils.isEmpty(message)) {
            Log.i(StringDecoder.decode(7537), message);
        }
    }

    public static void logError(String message, Exception ex) {
        // An exception alone is enough to log, so the message may be empty in that case.
        if ((LibraryConfig.DEBUG && !TextUtils.isEmpty(message)) || ex != null) {
            Log.e(StringDecoder.decode(7537), message, ex);
        }
    }

    public static void logWarning(String message) {
        if (LibraryConfig.DEBUG && !TextUtils.isEmpty(message)) {
            Log.w(StringDecoder.decode(7537), message);
        }
    }
}
