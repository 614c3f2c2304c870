package com.bytedance.sdk.component.event.core.upload.strategy;

/**
 * The upload strategies the engine knows. EventTracker.init falls back to DEFAULT when the host gives none; nothing in
 * the tree reads a strategy, so it is a plain token.
 */
public final class UploadStrategies {

    public static final Object DEFAULT = new Object();

    private UploadStrategies() {
    }
}
