package com.bytedance.sdk.component.bme.feh.feh;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.SigL360;
import com.bytedance.sdk.component.bme.feh.hkl.nb_2;
import com.bytedance.sdk.component.bme.feh_2;
import com.bytedance.sdk.component.bme.mxq;
import com.bytedance.sdk.component.utils.mr;

/**
 * Decode step. It turns fetched bytes into a result according to the request's file type and
 * reports through the callback. It always returns false, so the chain ends here.
 */
public class bjc<T> implements on {

    @Override
    public String nb() {
        return SigL360.d(67360);
    }

    @Override
    public boolean nb(com.bytedance.sdk.component.bme.feh.hkl.hkl request, mxq listener, nb_2 callback) {
        byte[] data = request.bz();
        // Absent bytes are reported with code 2000.
        if (data == null) {
            String msg = SigL360.d(99255);
            callback.nb(2000, msg, new Exception(msg));
            return false;
        }
        int fileType = request.mr();
        // Stores the byte length on the request before any decoding.
        request.nb(data.length);

        switch (fileType) {
            // Type 3 is handed over as raw bytes, flagged when utils.on.feh matches.
            case 3:
                callback.nb(new com.bytedance.sdk.component.bme.feh.hkl.bjc().nb(request, data, null,
                        com.bytedance.sdk.component.utils.on.feh(data)));
                break;
            case 2:
                // For type 2, the decoded bitmap is cached only if the data matches neither
                // utils.on.feh nor mr.nb at offset 0.
                boolean needCache = !com.bytedance.sdk.component.utils.on.feh(data) && !mr.nb(data, 0);
                if (com.bytedance.sdk.component.utils.on.nb(data)) {
                    nb(request, data, needCache, callback);
                } else {
                    String msg = SigL360.d(99258);
                    Exception e = new Exception(msg);
                    callback.nb(1001, SigL360.d(99259), e);
                }
                break;
            default:
                // Other types are probed in order: utils.on.feh, then mr.nb, then utils.on.nb. The
                // first match picks the decoder, and a plain bitmap from this branch is always
                // offered to the cache. No match gives 1001.
                if (com.bytedance.sdk.component.utils.on.feh(data)) {
                    feh(request, data, callback);
                } else if (mr.nb(data, 0)) {
                    nb(request, data, callback);
                } else if (com.bytedance.sdk.component.utils.on.nb(data)) {
                    nb(request, data, true, callback);
                } else {
                    String msg = SigL360.d(99256);
                    Exception e = new Exception(msg);
                    callback.nb(1001, SigL360.d(99257), e);
                }
                break;
        }
        return false;
    }

    /**
     * Decodes with the request context. If the decoder hands back bytes, the original data, not
     * the callback's input, is retried as a bitmap. A no-result callback gives 1002, and a
     * drawable completes with the flag set to true.
     */
    private void feh(com.bytedance.sdk.component.bme.feh.hkl.hkl request, byte[] data, nb_2 callback) {
        try {
            com.bytedance.sdk.component.bme.feh.hkl.on context = request.gl();
            new com.bytedance.sdk.component.bme.feh.hkl.feh.nb().nb(data, context,
                    new com.bytedance.sdk.component.bme.feh.hkl.feh.nb.nb_2() {
                @Override
                public void nb(byte[] input) {
                    if (com.bytedance.sdk.component.utils.on.nb(data)) {
                        bjc.this.nb(request, data, true, callback);
                    } else {
                        String msg = SigL360.d(99249);
                        Exception e = new Exception(msg);
                        callback.nb(1001, SigL360.d(99250), e);
                    }
                }

                @Override
                public void nb() {
                    String msg = SigL360.d(99248);
                    callback.nb(1002, msg, new Exception(msg));
                }

                @Override
                public void nb(Drawable drawable) {
                    callback.nb(new com.bytedance.sdk.component.bme.feh.hkl.bjc().nb(request, drawable, null, true));
                }
            });
        } catch (Throwable e) {
            callback.nb(2000, SigL360.d(99251), e);
        }
    }

    /**
     * Same flow as the context variant, but decodes without the context, and a drawable result
     * carries false.
     */
    private void nb(com.bytedance.sdk.component.bme.feh.hkl.hkl request, byte[] data, nb_2 callback) {
        try {
            new com.bytedance.sdk.component.bme.feh.hkl.feh.nb().nb(data,
                    new com.bytedance.sdk.component.bme.feh.hkl.feh.nb.nb_2() {
                @Override
                public void nb(byte[] input) {
                    if (com.bytedance.sdk.component.utils.on.nb(data)) {
                        bjc.this.nb(request, data, true, callback);
                    } else {
                      String msg = SigL360.d(99246);
                      Exception e = new Exception(msg);
                        callback.nb(1001, SigL360.d(99247), e);
                    }
                }

                @Override
                public void nb() {
                    String msg = SigL360.d(99245);
                    callback.nb(1002, msg, new Exception(msg));
                }

                @Override
                public void nb(Drawable drawable) {
                    callback.nb(new com.bytedance.sdk.component.bme.feh.hkl.bjc().nb(request, drawable, null, false));
                }
            });
        } catch (Throwable e) {
            callback.nb(2000, SigL360.d(99252), e);
        }
    }

    /**
     * The callback gets the result before the cache write. A null bitmap or an exception reports
     * 1002, and the exception path appends its message.
     */
    private void nb(com.bytedance.sdk.component.bme.feh.hkl.hkl request, byte[] data, boolean needCache, nb_2 callback) {
        String operName = SigL360.d(99253);
        try {
            com.bytedance.sdk.component.bme.feh.hkl.on context = request.gl();
            Bitmap bitmap = context.nb(request)
                    .nb(data, context);

            if (bitmap != null) {
                request.cc();
                request.nb();
                bitmap.getWidth();
                bitmap.getHeight();
                bitmap.getByteCount();
                callback.nb(new com.bytedance.sdk.component.bme.feh.hkl.bjc().nb(request, bitmap, null, false));
                if (needCache) {
                    nb(request.po(), context, request.cc(), bitmap);
                }
            } else {
                request.cc();
                request.nb();
                callback.nb(1002, operName, new Exception(operName));
            }
        } catch (Throwable e) {
            request.cc();
            request.nb();
            callback.nb(1002, new StringBuilder(SigL360.d(99254)).append(e.getMessage()).toString(), e);
        }
    }

    private void nb(feh_2 cacheConfig, com.bytedance.sdk.component.bme.feh.hkl.on context, String cacheKey, Bitmap bitmap) {
        // Writes only when config and context exist and cacheConfig.bme() is set.
        if (cacheConfig != null && context != null && cacheConfig.bme()) {
            context.nb(cacheConfig).nb(cacheKey, bitmap);
        }
    }
}
