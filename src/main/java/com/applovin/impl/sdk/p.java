package com.applovin.impl.sdk;

import android.util.Log;

/** The SDK's logger. */
public final class p {
    private static volatile boolean verbose = true;

    public static boolean a() {
        return verbose;
    }

    public void k(String tag, String message) {
        Log.v(tag, message);
    }

    public void b(String tag, String message) {
        Log.w(tag, message);
    }

    public void a(String tag, String message, Throwable th) {
        Log.e(tag, message, th);
    }
}
