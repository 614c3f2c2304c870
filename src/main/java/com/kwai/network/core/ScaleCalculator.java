package com.kwai.network.core;

/**
 * The sample size and scale that BitmapDecoder decodes with, so that an image fits inside its
 * target. Written from BitmapDecoder's calls.
 */
public final class ScaleCalculator {
    /** The largest side a bitmap is drawn with (the common GL texture limit). */
    public static final int MAX_TEXTURE_SIDE = 2048;

    private ScaleCalculator() {
    }

    /** The smallest sample size that keeps both sides within the texture limit. */
    public static int computeSafeSampleSize(Size srcSize) {
        int scale = 1;
        while (srcSize.width / scale > MAX_TEXTURE_SIDE || srcSize.height / scale > MAX_TEXTURE_SIDE) {
            scale++;
        }
        return scale;
    }

    /**
     * The sample size that shrinks the source toward the target without going below it; with
     * powerOfTwo only powers of two are used. A target side of 0 or less leaves that side free.
     */
    public static int computeSampleSize(Size srcSize, Size targetSize, ViewScaleType viewScaleType, boolean powerOfTwo) {
        int widthScale = targetSize.width > 0 ? srcSize.width / targetSize.width : Integer.MAX_VALUE;
        int heightScale = targetSize.height > 0 ? srcSize.height / targetSize.height : Integer.MAX_VALUE;
        int scale = Math.min(widthScale, heightScale);
        if (scale == Integer.MAX_VALUE || scale < 1) {
            scale = 1;
        }
        int safeScale = computeSafeSampleSize(srcSize);
        if (powerOfTwo) {
            scale = Integer.highestOneBit(scale);
            if (Integer.bitCount(safeScale) != 1) {
                safeScale = Integer.highestOneBit(safeScale) << 1;
            }
        }
        return Math.max(scale, safeScale);
    }

    /**
     * The factor that fits the source inside the target; it only shrinks unless stretch is set.
     */
    public static float computeScale(Size srcSize, Size targetSize, ViewScaleType viewScaleType, boolean stretch) {
        if (srcSize.width <= 0 || srcSize.height <= 0 || targetSize.width <= 0 || targetSize.height <= 0) {
            return 1.0f;
        }
        float scale = Math.min((float) targetSize.width / srcSize.width, (float) targetSize.height / srcSize.height);
        if (scale > 1.0f && !stretch) {
            return 1.0f;
        }
        return scale;
    }
}
