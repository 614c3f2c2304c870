/*
 * Decodes a request's loaded bytes into the result handed to BaseModel: raw bytes for load type 3,
 * a static bitmap for type 2, and for other types an animated drawable or a bitmap chosen by
 * sniffing the data. Animated GIF and WebP go through the hkl.feh.nb decoder and its three-way
 * nb_2 callback, which can fall back to the bitmap path. Bitmaps are decoded by the request's
 * ImageLoader and may then be written to its bitmap cache. Failures reach onError with 2000, 1001
 * or 1002, and the step returns false on every path.
 */
package com.bytedance.sdk.component.bme.feh.feh;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.SigL360;
import com.bytedance.sdk.component.image.BaseModel;
import com.bytedance.sdk.component.image.ImageLoader;
import com.bytedance.sdk.component.image.ImageRequest;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.component.image.Listener;
import com.bytedance.sdk.component.image.impl.loader.cache.CacheConfig;
import com.bytedance.sdk.component.utils.ImageFormatUtils;

public class bjc<T> implements on {

    @Override
    public String nb() {
        return SigL360.d(67360);
    }

    @Override
    public boolean nb(ImageRequest request, Listener listener, BaseModel callback) {
        // These are the bytes the byte-loading step in hkl stored with setData. Without them
        // nothing can be decoded, so 2000 is reported.
        byte[] data = request.getData();
        if (data == null) {
            String msg = SigL360.d(99255);
            callback.onError(2000, msg, new Exception(msg));
            return false;
        }
        int fileType = request.getLoadType();
        // Set before dispatch so every ImageResponse built below reports the byte count.
        request.setDataSize(data.length);

        switch (fileType) {
            // Type 3 is handed over as raw bytes (ImageResponse.isAnimated tells GIF bytes).
            case 3:
                callback.onSuccess(new ImageResponse<>(request.getKey(), data, request.getDataSize(), request.isFromCache()));
                break;
            case 2:
                // For type 2, the decoded bitmap is cached only if the data matches neither
                // isGif nor isWebp at offset 0.
                boolean needCache = !ImageFormatUtils.isGif(data) && !ImageFormatUtils.isWebp(data, 0);
                // Type 2 never reaches the animated decoders, and anything failing isBitmap
                // reports 1001.
                if (ImageFormatUtils.isBitmap(data)) {
                    nb(request, data, needCache, callback);
                } else {
                    String msg = SigL360.d(99258);
                    Exception e = new Exception(msg);
                    callback.onError(1001, SigL360.d(99259), e);
                }
                break;
            default:
                // Other types are probed in order: isGif, then isWebp, then isBitmap. The
                // first match picks the decoder, and a plain bitmap from this branch is always
                // offered to the cache. No match gives 1001.
                if (ImageFormatUtils.isGif(data)) {
                    feh(request, data, callback);
                } else if (ImageFormatUtils.isWebp(data, 0)) {
                    nb(request, data, callback);
                } else if (ImageFormatUtils.isBitmap(data)) {
                    nb(request, data, true, callback);
                } else {
                    String msg = SigL360.d(99256);
                    Exception e = new Exception(msg);
                    callback.onError(1001, SigL360.d(99257), e);
                }
                break;
        }
        return false;
    }

    /**
     * Decodes a GIF. If the decoder hands back bytes, the original data, not the callback's
     * input, is retried as a bitmap. A no-result callback gives 1002, and a drawable completes.
     */
    private void feh(ImageRequest request, byte[] data, BaseModel callback) {
        try {
            new com.bytedance.sdk.component.bme.feh.hkl.feh.nb().nb(data,
                    new com.bytedance.sdk.component.bme.feh.hkl.feh.nb.nb_2() {
                @Override
                public void nb(byte[] input) {
                    if (ImageFormatUtils.isBitmap(data)) {
                        bjc.this.nb(request, data, true, callback);
                    } else {
                        String msg = SigL360.d(99249);
                        Exception e = new Exception(msg);
                        callback.onError(1001, SigL360.d(99250), e);
                    }
                }

                @Override
                public void nb() {
                    String msg = SigL360.d(99248);
                    callback.onError(1002, msg, new Exception(msg));
                }

                @Override
                public void nb(Drawable drawable) {
                    callback.onSuccess(new ImageResponse<>(request.getKey(), drawable, request.getDataSize(), request.isFromCache()));
                }
            });
        } catch (Throwable e) {
            // Exceptions thrown out of the decoder call become 2000, including ones from these
            // callbacks if the decoder runs them before returning.
            callback.onError(2000, SigL360.d(99251), e);
        }
    }

    /**
     * Same flow as the GIF variant, for an animated WebP.
     */
    private void nb(ImageRequest request, byte[] data, BaseModel callback) {
        // Uses the same decoder class and callback shape as the GIF path; only the SigL360 message
        // ids differ.
        try {
            new com.bytedance.sdk.component.bme.feh.hkl.feh.nb().nb(data,
                    new com.bytedance.sdk.component.bme.feh.hkl.feh.nb.nb_2() {
                @Override
                public void nb(byte[] input) {
                    if (ImageFormatUtils.isBitmap(data)) {
                        bjc.this.nb(request, data, true, callback);
                    } else {
                      String msg = SigL360.d(99246);
                      Exception e = new Exception(msg);
                        callback.onError(1001, SigL360.d(99247), e);
                    }
                }

                @Override
                public void nb() {
                    String msg = SigL360.d(99245);
                    callback.onError(1002, msg, new Exception(msg));
                }

                @Override
                public void nb(Drawable drawable) {
                    callback.onSuccess(new ImageResponse<>(request.getKey(), drawable, request.getDataSize(), request.isFromCache()));
                }
            });
        } catch (Throwable e) {
            callback.onError(2000, SigL360.d(99252), e);
        }
    }

    /**
     * Decodes through request.getLoader().decode. A non-null bitmap completes the request and is
     * cached afterwards when needCache is set. A null bitmap gives 1002 with operName, and a throw
     * gives 1002 with SigL360.d(99254) followed by the exception's message.
     */
    private void nb(ImageRequest request, byte[] data, boolean needCache, BaseModel callback) {
        String operName = SigL360.d(99253);
        try {
            ImageLoader context = request.getLoader();
            // A null loader throws here, and the catch reports it as 1002.
            Bitmap bitmap = context.decode(request, data);

            if (bitmap != null) {
                request.getKey();
                request.getRequestUrl();
                bitmap.getWidth();
                bitmap.getHeight();
                bitmap.getByteCount();
                callback.onSuccess(new ImageResponse<>(request.getKey(), bitmap, request.getDataSize(), request.isFromCache()));
                if (needCache) {
                    // Runs after onSuccess, so the caller already has the bitmap when the cache
                    // write happens.
                    nb(request.getCacheConfig(), context, request.getKey(), bitmap);
                }
            } else {
                request.getKey();
                request.getRequestUrl();
                callback.onError(1002, operName, new Exception(operName));
            }
        } catch (Throwable e) {
            request.getKey();
            request.getRequestUrl();
            callback.onError(1002, new StringBuilder(SigL360.d(99254)).append(e.getMessage()).toString(), e);
        }
    }

    private void nb(CacheConfig cacheConfig, ImageLoader context, String cacheKey, Bitmap bitmap) {
        // Writes only when config and context exist and the bitmap cache is on.
        if (cacheConfig != null && context != null && cacheConfig.isBitmapCacheEnabled()) {
            // The key is request.getKey(), the same key the nb step reads from bitmapCache for
            // load types 1 and 2.
            context.bitmapCache().put(cacheKey, bitmap);
        }
    }
}
