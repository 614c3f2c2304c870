package com.belrenor.adview;

/**
 * The one shared provider of the native template views: animation.NativeAdRenderer makes sure it
 * exists before it renders (nothing in the part reads a member of it).
 */
public final class AdViewProvider {
    public static volatile AdViewProvider instance;
}
