/*
 * Draws one image layer of an animated composition as a bitmap. loadBitmap finds the bitmap for
 * the layer's image asset id through the drawable's shared BitmapStore, which it rebuilds when the
 * hosting view's context changes. It then tries a cached bitmap, a delegate, an embedded base64
 * payload and an asset file, in that order. drawLayer and getBounds both call loadBitmap and scale
 * the bitmap's pixel size by the screen density, and addValueCallback lets callers override the
 * color filter used while drawing.
 */
package com.kwai.network.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.airbnb.lottie.LottieProperty;
import com.StringDecoder;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLayer extends BaseLayer {
    /**
     * Shared across frames: drawLayer resets its alpha on each call but changes its color filter
     * only when a filter animation is set.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public BitmapLayer(CompositionDrawable lottieDrawable, SolidLayerData solidLayerData) {
        super(lottieDrawable, solidLayerData);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        // Bounds are clipped to the bitmap's density-scaled size, then mapped through the parent and layer
        // matrices. With no bitmap, outBounds is left unmapped.
        boundsMatrix.set(parentMatrix);
        boundsMatrix.preConcat(transform.getMatrix());
        Bitmap bitmap = loadBitmap();
        if (bitmap != null) {
            float density = PathUtils.getDensity();
            // Only right and bottom are clamped. Example: a 100 x 50 bitmap at density 2 caps
            // right at 200 and bottom at 100 before mapping.
            outBounds.set(outBounds.left, outBounds.top, Math.min(outBounds.right, bitmap.getWidth() * density), Math.min(outBounds.bottom, bitmap.getHeight() * density));
            boundsMatrix.mapRect(outBounds);
        }
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // Transform properties are passed on first; only the color filter property is handled by
        // this layer itself, and a null callback removes the override.
        transform.applyValueCallback(property, callback);
        if (property == LottieProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new SimpleValueCallback<>((LottieValueCallback<ColorFilter>) callback);
            }
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Bitmap bitmap = loadBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        float density = PathUtils.getDensity();
        paint.setAlpha(parentAlpha);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getCurrentValue());
        }
        canvas.save();
        canvas.concat(parentMatrix);
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The destination size is truncated to int, so a bitmap 101 px wide at density 1.5 is
        // drawn 151 px wide; save and restore keep the parent matrix out of later drawing.
        dstRect.set(0, 0, (int) (bitmap.getWidth() * density), (int) (bitmap.getHeight() * density));
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        canvas.restore();
    }

    public final Bitmap loadBitmap() {
        String id = layerData.imageAssetId;
        CompositionDrawable compositionDrawable = this.drawable;
        Drawable.Callback callback = compositionDrawable.getCallback();
        BitmapStore bitmapAssetManager;
        // A drawable with no callback gets no store, and the method then returns null.
        if (callback == null) {
            bitmapAssetManager = null;
        } else {
            BitmapStore currentStore = compositionDrawable.bitmapStore;
            if (currentStore != null) {
                Drawable.Callback currentCallback = compositionDrawable.getCallback();
                Context context;
                if (currentCallback == null || !(currentCallback instanceof View)) {
                    context = null;
                } else {
                    context = ((View) currentCallback).getContext();
                }
                // a store created for another context is recycled and rebuilt
                if ((context != null || currentStore.context != null) && (currentStore.context == null || !currentStore.context.equals(context))) {
                    compositionDrawable.bitmapStore.recycleBitmaps();
                    compositionDrawable.bitmapStore = null;
                }
            }
            if (compositionDrawable.bitmapStore == null) {
                compositionDrawable.bitmapStore = new BitmapStore(compositionDrawable.getCallback(), compositionDrawable.imageAssetsFolder, compositionDrawable.imageAssetDelegate, compositionDrawable.composition.imageMap);
            }
            bitmapAssetManager = compositionDrawable.bitmapStore;
        }

        if (bitmapAssetManager != null) {
            // An id with no asset entry falls through to return null without touching any loader.
            ImageAssetInfo imageAsset = bitmapAssetManager.bitmaps.get(id);
            if (imageAsset != null) {
                Bitmap bitmap = imageAsset.bitmap;
                if (bitmap != null) {
                    return bitmap;
                }

                ImageAssetDelegate imageAssetDelegate = bitmapAssetManager.listener;
                // When a delegate is set it is the only source: its result is cached only if
                // non-null but is returned either way, so a null from it does not fall back to
                // files.
                if (imageAssetDelegate != null) {
                    Bitmap newBitmap = imageAssetDelegate.fetchBitmap(imageAsset);
                    if (newBitmap != null) {
                        bitmapAssetManager.updateBitmap(id, newBitmap);
                    }
                    return newBitmap;
                }

                String filename = imageAsset.fileName;
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inScaled = true;
                // Marks the source image as 160 dpi for the decoder's scaling.
                opts.inDensity = 160;

                boolean startsWith = filename.startsWith(StringDecoder.decode(7575));
                String tag = StringDecoder.decode(30565);
                // The name is treated as embedded data only when it starts with the first decoded
                // marker and the second marker appears after position 0; every other name is read
                // as an asset file.
                if (!startsWith || filename.indexOf(StringDecoder.decode(7576)) <= 0) {
                    InputStream is;
                    try {
                        if (TextUtils.isEmpty(bitmapAssetManager.baseUrl)) {
                            // This IllegalStateException is not caught by the IOException handler
                            // below and reaches the caller.
                            throw new IllegalStateException(StringDecoder.decode(13622));
                        }
                        is = bitmapAssetManager.context.getAssets().open(bitmapAssetManager.baseUrl + filename);
                    } catch (IOException e) {
                        Log.w(tag, StringDecoder.decode(41822), e);
                        return null;
                    }
                    try {
                        bitmap = BitmapFactory.decodeStream(is, null, opts);
                    } finally {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                } else {
                    byte[] data;
                    try {
                        // The payload is everything after the first comma; with no comma, indexOf
                        // gives -1 and the whole name is decoded. Malformed base64 is logged and
                        // yields null.
                        data = Base64.decode(filename.substring(filename.indexOf(',') + 1), Base64.DEFAULT);
                    } catch (IllegalArgumentException e) {
                        Log.w(tag, StringDecoder.decode(41820), e);
                        return null;
                    }
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                }

                // Callers get the value that updateBitmap returns, not the freshly decoded bitmap,
                // and decoding can give null here.
                bitmap = bitmapAssetManager.updateBitmap(id, bitmap);
                return bitmap;
            }
        }
        return null;
    }
}
