/*
 * Builds a bitmap scaled to a randomly chosen fraction of a target width, keeping its aspect
 * ratio, and picks a random tilt.
 */
package com.belrenor.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.StringDecoder;

import java.util.Random;

public final class ScaledImage {
    public final int width;
    public Bitmap bitmap;
    public int height;
    public final float rotation;
    public float offsetX;
    public float offsetY;
    public ScaledImage(final Context context, final Bitmap bitmap, final double minScale, final double maxScale, int width) {
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int screenSize = Math.min(screenWidth, screenHeight);
        // A width of 0 means the shorter screen side.
        if(width == 0) {
            width = screenSize;
        }
        // up to 5 percent above minScale; falls back to maxScale when outside the range
        double randomScale = (minScale * 100 + new Random().nextInt(6)) / 100;
        // Example: minScale 0.5 and a draw of 3 give 0.53, and a maxScale of 0.52 would then
        // replace it with 0.52.
        if(randomScale < minScale || randomScale > maxScale) {
            randomScale = maxScale;
        }
        Log.d(StringDecoder.decode(32283), StringDecoder.decode(32282) + randomScale);
        this.width = (int)(width * randomScale);
        if(bitmap != null && !bitmap.isRecycled()) {
            // Height keeps the aspect ratio in integer arithmetic, so width 540 on a 1000 by 500
            // bitmap gives 270. A null or recycled bitmap leaves bitmap null and height 0.
            this.height = this.width * bitmap.getHeight() / bitmap.getWidth();
            try {
                this.bitmap = Bitmap.createScaledBitmap(bitmap, this.width, this.height, true);
            }
            catch(final Throwable throwable) {
                Log.e(StringDecoder.decode(32283), StringDecoder.decode(32284) + throwable.getMessage());
            }
        }
        // rotation is uniform in the range from -15 up to but not including 15.
        this.rotation = new Random().nextFloat() * 30.0f - 15.0f;
    }
}
