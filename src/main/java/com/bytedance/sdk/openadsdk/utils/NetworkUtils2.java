package com.bytedance.sdk.openadsdk.utils;

/** The network condition ImageManager hands NetClient. */
public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    // What this switch turns on can't be told from the tree (NetClient only holds the condition); nothing sets it, so it is off.
    public static boolean isEnabled() {
        return false;
    }
}
