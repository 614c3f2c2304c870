package com.kwai.network.core;

/** A trim of a shape group's paths (TrimContent.type): trimmed together, or one after another. */
public final class TrimShape {
    private TrimShape() {
    }

    public enum TrimType {
        SIMULTANEOUSLY, INDIVIDUALLY
    }
}
