package com.fyber.inneractive.sdk.util;

import android.util.Log;

/**
 * The SDK's logger: formats a message with its arguments and writes it when the level allows.
 */
public final class IAlog {
    public static int logLevel = 4;

    private static final String TAG = "IA";

    public static String logTag(Object obj) {
        return obj == null ? "null" : obj.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(obj));
    }

    public static String a(Object obj) {
        return logTag(obj);
    }

    public static String logPrefix(Object obj) {
        return logTag(obj);
    }

    public static String objectId(Object obj) {
        return logTag(obj);
    }

    public static String describe(Object obj) {
        return logTag(obj);
    }

    private static void write(int priority, String format, Throwable t, Object... args) {
        if (priority < logLevel && priority < Log.ERROR) {
            return;
        }
        String msg = String.valueOf(format);
        if (args != null && args.length > 0) {
            try {
                msg = String.format(msg, args);
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder(msg);
                for (Object arg : args) {
                    sb.append(' ').append(arg);
                }
                msg = sb.toString();
            }
        }
        Log.println(priority, TAG, t == null ? msg : msg + '\n' + Log.getStackTraceString(t));
    }

    public static void verbose(String format, Object... args) {
        write(Log.VERBOSE, format, null, args);
    }

    public static void debug(String format, Object... args) {
        write(Log.DEBUG, format, null, args);
    }

    public static void info(String format, Object... args) {
        write(Log.INFO, format, null, args);
    }

    public static void warning(String format, Object... args) {
        write(Log.WARN, format, null, args);
    }

    public static void error(String format, Object... args) {
        write(Log.ERROR, format, null, args);
    }

    public static void debugException(String format, Throwable t, Object... args) {
        write(Log.DEBUG, format, t, args);
    }

    public static void debugError(String format, Throwable t, Object... args) {
        write(Log.ERROR, format, t, args);
    }

    public static void log(String format, Object... args) {
        debug(format, args);
    }

    public static void trace(String format, Object... args) {
        verbose(format, args);
    }

    public static void warn(String format, Object... args) {
        warning(format, args);
    }

    public static void logError(String format, Object... args) {
        error(format, args);
    }

    public static void a(String format, Object... args) {
        debug(format, args);
    }

    public static void b(String format, Object... args) {
        verbose(format, args);
    }

    public static void c(String format, Object... args) {
        debug(format, args);
    }

    public static void d(String format, Object... args) {
        debug(format, args);
    }

    public static void e(String format, Object... args) {
        error(format, args);
    }

    public static void f(String format, Object... args) {
        debug(format, args);
    }
}
