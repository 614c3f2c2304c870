package com.bytedance.sdk.openadsdk.utils;

import java.util.UUID;

/** Makes the random unique ids that requests, records and reports carry. */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
