/*
 * Static logging helpers that write to Android's Log under ImageLoader2.TAG; debug output depends
 * on debugEnabled, while warn and error always print.
 */
package com.kwai.network.core;

import android.util.Log;

import com.StringDecoder;

/**
 * 日志工具
 */
public final class Logger3 {

    public static volatile boolean debugEnabled = false;

    public static void debug(String message, Object... args) {
        if (debugEnabled) {
            printLog(Log.DEBUG, null, message, args);
        }
    }

    public static void printLog(int priority, Throwable throwable, String message,
        Object... args) {
        // Formatting runs only when arguments are given, so a message containing % but no
        // arguments is printed as it is.
        if (args.length > 0) {
            message = String.format(message, args);
        }
        // When a throwable is given, a null message falls back to the throwable's own message, and
        // the result is then combined with the stack trace.
        if (throwable != null) {
            if (message == null) {
                message = throwable.getMessage();
            }
            message = String.format(StringDecoder.decode(77005), message, Log.getStackTraceString(throwable));
        }

        Log.println(priority, ImageLoader2.TAG, message);
    }

    public static void logThrowable(Throwable e) {
        printLog(Log.ERROR, e, null);
    }

    public static void setDebugEnabled(boolean isDebug) {
        debugEnabled = isDebug;
    }

    public static void error(String message, Object... args) {
        printLog(Log.ERROR, null, message, args);
    }

    public static void warn(String message, Object... args) {
        printLog(Log.WARN, null, message, args);
    }
}
