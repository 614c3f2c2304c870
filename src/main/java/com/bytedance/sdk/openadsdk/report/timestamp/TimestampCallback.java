package com.bytedance.sdk.openadsdk.report.timestamp;

/**
 * What an ad event was dispatched for (AdEventPayload.Builder.dispatch keeps it with the payload); the tree calls
 * nothing on it.
 */
public interface TimestampCallback {
}
