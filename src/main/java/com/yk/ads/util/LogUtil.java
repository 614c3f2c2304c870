package com.yk.ads.util;

/** Size and layout lines of the house ads, written to the SDK's debug log. */
public class LogUtil {
    public static void info(String msg) {
        AdLog.d(msg);
    }
}
