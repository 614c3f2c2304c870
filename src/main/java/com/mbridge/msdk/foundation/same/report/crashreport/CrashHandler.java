package com.mbridge.msdk.foundation.same.report.crashreport;

import android.util.Log;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.SharedPreferenceUtil;

/** Records an uncaught crash whose trace passes through the SDK, then hands it on to the handler that was there before. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    static final String LAST_CRASH_KEY = "mb_last_crash";
    private static volatile boolean installed;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static synchronized void init() {
        if (!installed) {
            installed = true;
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        String trace = Log.getStackTraceString(error);
        if (trace.contains("com.mbridge.msdk")) {
            SharedPreferenceUtil.setParam(SdkController.getInstance().getContext(), LAST_CRASH_KEY, trace);
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
