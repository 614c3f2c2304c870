/*
 * Holds the payload of one successful image load, which each constructor fills as a bitmap with
 * optional preview, a drawable, or a byte array, plus the size type from the loader.
 */
package com.bytedance.sdk.openadsdk.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.ActionState;
import com.bytedance.sdk.component.utils.LogUtils2;

public class ImageResult {

    /**
     * Size type taken from the response extras; 0 when none was found there.
     */
    int sizeType;
    private Drawable drawable = null;
    private byte[] bytes = null;
    private Bitmap bitmap = null;
    private Bitmap previewBitmap = null;

    public ImageResult(Bitmap bitmap, Bitmap bitmapPreview, int sizeType) {
        this.bitmap = bitmap;
        this.previewBitmap = bitmapPreview;
        this.sizeType = sizeType;
    }

    public ImageResult(Drawable drawable, int sizeType) {
        this.drawable = drawable;
        this.sizeType = sizeType;
    }

    public ImageResult(byte[] bytes, int sizeType) {
        this.bytes = bytes;
        this.sizeType = sizeType;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * An empty byte array counts as no content, while any non-null bitmap or drawable counts.
     */
    public boolean hasContent() {
        if (bitmap != null) {
            return true;
        }
        if (drawable != null) {
            return true;
        }
        if (bytes != null && bytes.length > 0) {
            return true;
        }
        return false;
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public byte[] getBytes() {
        // Bytes are made from the bitmap on the first call and cached, so later calls return the
        // same array; after an out-of-memory failure the field stays null and the next call tries
        // again.
        try {
            if (bytes == null) {
                bytes = ActionState.bitmapToBytes(bitmap);
            }
        } catch (OutOfMemoryError e) {
            LogUtils2.warn(StringDecoder.d(84489), e.getMessage());
        }

        return bytes;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
