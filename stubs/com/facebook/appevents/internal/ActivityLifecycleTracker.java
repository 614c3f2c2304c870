package com.facebook.appevents.internal;

/**
 * Stand-in for the Facebook SDK's activity lifecycle tracker (not served; app events are not
 * sent): whether codeless event binding is on, and the current session, which its timeout ends.
 */
public final class ActivityLifecycleTracker {
    private static volatile boolean codelessEnabled;
    private static volatile long sessionStartMillis;

    private ActivityLifecycleTracker() {}

    /** The feature check's answer turns codeless event binding on or off. */
    public static void setCodelessEnabled(boolean enabled) {
        codelessEnabled = enabled;
    }

    /** The session timeout: the current session ends. */
    public static void endSession() {
        sessionStartMillis = 0L;
    }
}
