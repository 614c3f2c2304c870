package com.bytedance.sdk.openadsdk.core.video.creative;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * What a companion or icon resource of a video ad is: its kind (an HTML page, a page in a frame,
 * or a typed file) and, for a typed file, what its MIME type says it holds (an image from the
 * listed types, or a script from the extra ones).
 */
public class ResourceSpec {

    /** Image types a typed resource may carry. */
    public static final Set<String> LISTED_TYPES = new HashSet<>(Arrays.asList(
            "image/jpeg", "image/jpg", "image/png", "image/gif", "image/bmp", "image/webp"));

    /** Script types a typed resource may carry. */
    public static final Set<String> EXTRA_TYPES = new HashSet<>(Arrays.asList(
            "application/x-javascript", "application/javascript", "text/javascript"));

    /** What a typed resource holds; other kinds are UNSPECIFIED. */
    public enum ContentKind {
        UNSPECIFIED, LISTED, UNLISTED
    }

    /** How the resource is given: an HTML page, a page in a frame, or a typed file. */
    public enum ResourceKind {
        PRIMARY, SECONDARY, TYPED
    }

    /**
     * The size in dp the resource takes on this screen: a typed file (an image) is scaled down,
     * keeping its aspect ratio, to fit the screen; a page keeps its declared size.
     */
    public static Point scaleSize(Context context, int width, int height, ResourceKind kind) {
        if (kind != ResourceKind.TYPED || context == null || width <= 0 || height <= 0) {
            return new Point(width, height);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float screenWidth = dm.widthPixels / dm.density;
        float screenHeight = dm.heightPixels / dm.density;
        float scale = Math.min(1f, Math.min(screenWidth / width, screenHeight / height));
        return new Point(Math.round(width * scale), Math.round(height * scale));
    }
}
