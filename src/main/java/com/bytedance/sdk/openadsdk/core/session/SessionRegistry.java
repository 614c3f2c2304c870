package com.bytedance.sdk.openadsdk.core.session;

/** The SDK's session: its id and when it started (init.SdkInitializer). */
public final class SessionRegistry {
    private static volatile String sessionId;
    private static volatile long startTime;

    private SessionRegistry() {
    }

    /** A new session: its id is set later, when the device's session info is read. */
    public static void init() {
        sessionId = null;
        startTime = 0;
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void start() {
        startTime = System.currentTimeMillis();
    }

    public static long getStartTime() {
        return startTime;
    }
}
