package com.bytedance.sdk.component.config;

/**
 * Switches of the network calls. Nothing in the tree sets them, so they keep the behaviour the
 * call is written for: one retry of a failed connect, and the request's other hosts tried in turn.
 */
public class FeatureFlags {
    private static volatile boolean retryEnabled = true;
    private static volatile boolean hostFallbackEnabled = true;

    public static boolean isRetryEnabled() {
        return retryEnabled;
    }

    public static boolean isHostFallbackEnabled() {
        return hostFallbackEnabled;
    }
}
