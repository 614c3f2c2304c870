package com.welsavel.ignite.authenticator.logger;

import android.util.Log;

/** The authenticator's log: messages go to its logger, when one is set, and to logcat. */
public final class LogManager {
    public static final LogManager INSTANCE = new LogManager();
    private static final String TAG = "Ignite";

    public ILogger logger;

    private static String format(String message, Object... params) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object param : params) {
            sb.append(' ').append(param);
        }
        return sb.toString();
    }

    public static void debug(String message, Object... params) {
        Log.d(TAG, format(message, params));
    }

    public static void info(String message, Object... params) {
        if (INSTANCE.logger != null) {
            INSTANCE.logger.i(message, params);
        }
        Log.i(TAG, format(message, params));
    }

    public static void error(String message, Object... params) {
        Log.e(TAG, format(message, params));
    }
}
