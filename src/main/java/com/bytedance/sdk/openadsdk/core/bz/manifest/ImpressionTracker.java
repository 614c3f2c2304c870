package com.bytedance.sdk.openadsdk.core.bz.manifest;

/**
 * Why a tracker list is fired outside playback: the value that fills a tracking URL's error macro
 * (codes of the VAST error table). DEFAULT is a failed fetch of a referenced document, FIRST a
 * document without any supported version element, RETRY a document reached through wrappers that
 * holds no ad.
 */
public enum ImpressionTracker {
    DEFAULT("900"),
    FIRST("101"),
    RETRY("303");

    private final String value;

    ImpressionTracker(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
