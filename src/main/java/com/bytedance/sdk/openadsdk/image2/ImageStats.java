package com.bytedance.sdk.openadsdk.image2;

/**
 * The image-load statistics that ImageManager creates on first use (getTracker). Nothing in the
 * tree records into it or reads it, so it holds nothing yet.
 */
public class ImageStats {
}
