/*
 * STAND-IN for IronSource (LevelPlay) ISBannerSize: the network is not rebuilt. Initialising answers
 * started, a load answers loaded, a banner answers shown. Members the mediation adapters call only.
 */
package com.ironsource.mediationsdk;

/** A demand-only banner's size in dp. */
public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);
    public static final ISBannerSize LARGE = new ISBannerSize(320, 90);
    public static final ISBannerSize RECTANGLE = new ISBannerSize(300, 250);
    public static final ISBannerSize SMART = new ISBannerSize(0, 50);

    private final int width;
    private final int height;

    private ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
