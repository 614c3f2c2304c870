package com.mbridge.msdk.foundation.tools;

/** A log of the config components, written through the SDK's log. */
public class SdkLogger {
    public static void debug(String tag, String msg) {
        LogUtil2.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtil2.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        LogUtil2.e(tag, msg, t);
    }
}
