package com.ralnevan.insight.looper;

import android.os.SystemClock;

/** Told when the main looper starts and ends dispatching a message; dispatchTime is the uptime of the latest. */
public abstract class AdiSignalProvider {
    public static volatile long dispatchTime;

    public abstract boolean isEnabled();

    public void onDispatchStart(String message) {
        dispatchTime = SystemClock.uptimeMillis();
    }

    public void onDispatchEnd(String message) {
        dispatchTime = SystemClock.uptimeMillis();
    }
}
