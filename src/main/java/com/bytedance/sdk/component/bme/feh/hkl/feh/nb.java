package com.bytedance.sdk.component.bme.feh.hkl.feh;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.nio.ByteBuffer;

/**
 * The decode step's animated image decoder (GIF, animated WebP): from API 28 the platform's
 * ImageDecoder makes a drawable of the bytes; below it the bytes are handed back, to be decoded as a
 * still bitmap.
 */
public class nb {

    /** What the decoder answers: the bytes back, no result, or the drawable. */
    public interface nb_2 {
        void nb(byte[] input);

        void nb();

        void nb(Drawable drawable);
    }

    public void nb(byte[] data, nb_2 callback) throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            callback.nb(data);
            return;
        }
        Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(data)));
        if (drawable == null) {
            callback.nb();
        } else {
            callback.nb(drawable);
        }
    }
}
