package com.yandex.div.svg;

/**
 * Stand-in for DivKit's SVG image loader (DivKit is not served): only the cancel hook of the load
 * reference it hands out; this stand-in starts no load, so there is nothing to stop.
 */
public final class SvgDivImageLoader {
    private SvgDivImageLoader() {}

    public static void cancelLoad() {}
}
