package com.bytedance.sdk.openadsdk.core.device;

/**
 * The advertising id that AdIdTracker fetched last (empty when the fetch gave none).
 */
public final class AdIdCache {

    private static volatile String advertisingId = "";

    public static void update(String id) {
        advertisingId = id == null ? "" : id;
    }
}
