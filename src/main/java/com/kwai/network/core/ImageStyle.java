package com.kwai.network.core;

/**
 * The image style of a view (TaskEnvelope.image), as ValueHelper.mergeImageStyle reads it: the
 * image to show and the one shown while pressed, the scale type code and a tint colour. Written
 * from that reader; the tree names no field tag of this message, so it is filled in code only.
 */
public final class ImageStyle {
    public String url;
    public String cacheKey;
    public int scaleType;
    public String tintColor;
}
