package com.ralnevan.insight.runtime;

import android.util.Log;

/** Records the monitor's own failures under a tag. */
public final class ErrorLogger {
    public static void log(Throwable t, String tag) {
        Log.w(tag, t);
    }

    public static void report(Throwable t, String tag) {
        Log.e(tag, "monitor error", t);
    }
}
