package com.bytedance.sdk.component.download;

/**
 * Whether requests carry their own host list and time limit to the client.
 */
public final class NetConfig {

    /** They always do: the SDK has no switch that turns them off. */
    public static boolean isEnabled() {
        return true;
    }
}
