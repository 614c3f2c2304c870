package com.bytedance.sdk.component.event.core;

/**
 * Process-wide switches of the event engine.
 */
public class RuntimeFlags {

    /** Whether the scheduler may not start its worker; nothing in the tree sets it, so it stays false. */
    private static volatile boolean workerBlocked = false;

    public static boolean isWorkerBlocked() {
        return workerBlocked;
    }
}
