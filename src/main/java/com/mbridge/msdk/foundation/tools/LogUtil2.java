package com.mbridge.msdk.foundation.tools;

import android.util.Log;

import com.mbridge.msdk.MBridgeConstans;

/** The SDK's log: writes only while MBridgeConstans.DEBUG is on. */
public class LogUtil2 {
    public static void d(String tag, String msg) {
        if (MBridgeConstans.DEBUG && msg != null) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (MBridgeConstans.DEBUG && msg != null) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (MBridgeConstans.DEBUG && msg != null) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (MBridgeConstans.DEBUG && msg != null) Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (MBridgeConstans.DEBUG) Log.e(tag, String.valueOf(msg), t);
    }

    public static void b(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        if (MBridgeConstans.DEBUG) Log.d(tag, String.valueOf(msg), t);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    public static void logException(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }
}
