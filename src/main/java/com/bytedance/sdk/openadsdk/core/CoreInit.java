package com.bytedance.sdk.openadsdk.core;

/**
 * Written from its one caller (report2.StartupHelper, which the SDK's init runs off the main
 * thread): the core's own init. Its effects that the code reads: the core is ready (CoreStatus, read by
 * ReportManager's network report) and the time it was initialised (InitTracker, read by the video load report).
 */
public final class CoreInit {

    private CoreInit() {
    }

    public static void init() {
        InitTracker.initTime = android.os.SystemClock.elapsedRealtime();
        CoreStatus.ready.set(true);
    }
}
