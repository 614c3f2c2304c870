package com.kwai.network.core;

/** The room a shadow takes around its view. */
public final class SpacingUtils {
    private SpacingUtils() {
    }

    /** The shadow's reach on each horizontal side: its blur plus its horizontal offset, as on the vertical sides. */
    public static int horizontalInset(ShadowStyle shadow) {
        return shadow.blurRadius + Math.abs(shadow.offsetX);
    }
}
