package com.bytedance.sdk.component.utils;

/**
 * Tells image formats apart by their leading bytes.
 */
public class ImageFormatUtils {

    /** Whether the bytes are a GIF file: "GIF". */
    public static boolean isGif(byte[] data) {
        return data != null && data.length >= 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
    }

    /** Whether the platform's bitmap decoder reads a size from the bytes. */
    public static boolean isBitmap(byte[] data) {
        if (data == null) {
            return false;
        }
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /** Whether the bytes from the offset on are a WebP file: "RIFF", four size bytes, "WEBP". */
    public static boolean isWebp(byte[] data, int offset) {
        if (data == null || offset < 0 || data.length < offset + 12) {
            return false;
        }
        return data[offset] == 'R' && data[offset + 1] == 'I' && data[offset + 2] == 'F' && data[offset + 3] == 'F'
                && data[offset + 8] == 'W' && data[offset + 9] == 'E' && data[offset + 10] == 'B' && data[offset + 11] == 'P';
    }
}
