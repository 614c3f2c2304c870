package com.bytedance.sdk.openadsdk.core.model;

/**
 * What an ad load hands its listener beside the ads (MainThreadListener passes it on unread).
 */
public class AdLoadInfo {
}
