package com.belrenor.cache7;

/** Where a downloaded image goes: the loader that asked, the size it wants and its request. */
public final class ImageTarget {
    public final ImageLoader2 loader;
    public final int width;
    public final int height;
    public final ImageRequest info;

    public ImageTarget(ImageLoader2 loader, int width, int height, ImageRequest info) {
        this.loader = loader;
        this.width = width;
        this.height = height;
        this.info = info;
    }
}
