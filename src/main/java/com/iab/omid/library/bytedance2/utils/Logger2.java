/*
 * Writes info, warning and error messages to the Android log under one decoded tag, gated by
 * OmidConfig.loggingEnabled. Info and warning messages need the flag on and a non-empty message.
 * An error is also logged whenever an exception is supplied, even with the flag off or an empty
 * message.
 */
package com.iab.omid.library.bytedance2.utils;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.iab.omid.library.bytedance2.OmidConfig;

public final class Logger2 {
    public static void logInfo(String description) {
        if (OmidConfig.loggingEnabled && !TextUtils.isEmpty(description))
            Log.i(StringDecoder.decode(7537), description);
    }

    public static void logError(String error, Exception exception) {
        if ((OmidConfig.loggingEnabled && !TextUtils.isEmpty(error)) || exception != null)
            Log.e(StringDecoder.decode(7537), error, exception);
    }

    public static void logWarning(String warning) {
        if (OmidConfig.loggingEnabled && !TextUtils.isEmpty(warning))
            Log.w(StringDecoder.decode(7537), warning);
    }
}
