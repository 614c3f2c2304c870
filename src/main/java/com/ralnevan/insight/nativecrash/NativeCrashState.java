package com.ralnevan.insight.nativecrash;

/** Whether the crash writer is available: the Java one always is. */
public final class NativeCrashState {
    public static boolean isLoaded() {
        return true;
    }
}
