package com.tiktok.appevents;

/**
 * Stand-in for the TikTok business SDK's crash handler (not served; crash reports are not kept or
 * sent): only its background step, which has nothing to do here.
 */
public final class TTCrashHandler {
    private TTCrashHandler() {}

    public static void runBackgroundStep() {}
}
