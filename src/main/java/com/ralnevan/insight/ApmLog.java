package com.ralnevan.insight;

import android.util.Log;

/** The monitor's own log: what it does and the errors it meets while recording. */
public final class ApmLog {
    static final String TAG = "npth";
    private static final ApmLog INSTANCE = new ApmLog();

    public static ApmLog get() {
        return INSTANCE;
    }

    public static ApmLog getInstance() {
        return INSTANCE;
    }

    public static ApmLog instance() {
        return INSTANCE;
    }

    public static void ensureInit() {
    }

    public static void log(String message) {
        if (ApmContext.isDebug()) Log.d(TAG, message);
    }

    public static void logError(Throwable t) {
        Log.w(TAG, t);
    }
}
