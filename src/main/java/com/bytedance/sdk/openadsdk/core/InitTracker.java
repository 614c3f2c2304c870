package com.bytedance.sdk.openadsdk.core;

/**
 * When the SDK's core was initialised, on the elapsedRealtime clock (CoreInit sets it; the video load report measures
 * from it). 0 until then.
 */
public final class InitTracker {

    public static volatile long initTime;
}
