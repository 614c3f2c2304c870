/*
 * Writes SDK log messages under one decoded tag. Info and warning output is gated by
 * DebugConfig.enabled and skipped for empty messages.
 */
package com.iab.omid.library.fyber.utils;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.iab.omid.library.fyber.DebugConfig;

public final class Logger2 {
    public static void logInfo(String string2) {
        if (DebugConfig.enabled && !TextUtils.isEmpty(string2)) {
            String string3 = StringDecoder.decode(7537);
            Log.i(string3, string2);
        }
    }

    /**
     * When exception is null, logging needs both debug mode and non-empty text. When an exception
     * is present, even a null message is logged.
     */
    public static void logError(String string2, Exception exception) {
        // an exception is logged even when debug logging is off
        if (DebugConfig.enabled && !TextUtils.isEmpty(string2) || exception != null) {
            String string3 = StringDecoder.decode(7537);
            Log.e(string3, string2, exception);
        }
    }

    /**
     * Follows the same gate as logInfo, differing only in log priority.
     */
    public static void logWarning(String string2) {
        if (DebugConfig.enabled && !TextUtils.isEmpty(string2)) {
            String string3 = StringDecoder.decode(7537);
            Log.w(string3, string2);
        }
    }
}
