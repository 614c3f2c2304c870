package com.belrenor.sdk;

/** A banner's size in pixels (banner.BannerController takes its width and height). */
public final class BannerSize2 {
    public int width;
    public int height;
}
