package com.belrenor.cache7;

/** One image to load: the disk cache it is kept in (CacheManager's type) and its url; callback is who asked first. */
public final class ImageRequest {
    public final int cacheType;
    public final String url;
    public BitmapLoadCallback callback;

    public ImageRequest(int cacheType, String url) {
        this.cacheType = cacheType;
        this.url = url;
    }
}
