package com.bytedance.sdk.openadsdk.core;

/**
 * Written from its one caller (report2.StartupHelper, which the SDK's init runs off the main
 * thread): the core's own init. Its one effect that the code reads is that the core is ready
 * (CoreStatus, read by ReportManager's network report).
 */
public final class CoreInit {

    private CoreInit() {
    }

    public static void init() {
        CoreStatus.ready.set(true);
    }
}
