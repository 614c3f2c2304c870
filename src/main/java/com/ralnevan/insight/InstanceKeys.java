package com.ralnevan.insight;

/** The keys under which monitor instances (the app's own, and SDKs' sharing it) keep their settings and queues. */
public final class InstanceKeys {
    private static final Object DEFAULT = new Object();

    public static Object getDefault() {
        return DEFAULT;
    }
}
