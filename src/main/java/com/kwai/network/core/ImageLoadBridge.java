package com.kwai.network.core;

/** Holds the types that pass an image load's outcome back to its caller (ImageLoadCallback). */
public final class ImageLoadBridge {
    private ImageLoadBridge() {
    }

    /** Where an ImageLoadCallback reports; ReferenceCallback is the one kind. */
    public interface ImageCallbackHolder {
    }
}
