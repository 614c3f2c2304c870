package com.facebook.appevents.ml;

/**
 * Stand-in for the Facebook SDK's on-device model manager (not served; no model is fetched): only
 * the background step that enables it.
 */
public final class ModelManager {
    private static volatile boolean enabled;

    private ModelManager() {}

    public static void enable() {
        enabled = true;
    }
}
