package com.kwai.network.core;

/**
 * The size ImageLoader2 decodes an image to: the target's own size, or the config's largest size
 * for a side the target does not know yet (0 or less). Written from ImageLoader2's call.
 */
public final class SizeResolver {
    private SizeResolver() {
    }

    public static Size resolve(ImageAware imageAware, Size maxSize) {
        int width = imageAware.getWidth();
        int height = imageAware.getHeight();
        return new Size(width > 0 ? width : maxSize.width, height > 0 ? height : maxSize.height);
    }
}
