/*
 * Holds a fixed set of image decode and display settings copied from a mutable Builder. The
 * Builder starts from defaults and lets callers set its public fields or the preferred bitmap
 * config. The DisplayOptions constructor then reads every Builder field through the Builder's
 * static accessors into final fields. Only a few settings have instance getters; the rest are read
 * as public fields.
 */
package com.kwai.network.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.SigL360;

/**
 * Display Options to configure how an image is decoded and displayed to the {@link android.widget.ImageView}.
 */
public final class DisplayOptions {

    public final int width;
    public final int height;
    public final int placeholderResId;
    public final Drawable placeholder;
    public final Drawable error;
    public final Drawable fallback;
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final boolean skipMemory;
    public final ScaleMode scaleType;
    /**
     * The same BitmapFactory.Options object that the Builder holds, not a copy, so a later
     * setPreferredConfig on the Builder also shows here.
     */
    public final BitmapFactory.Options decodeOptions;
    public final int sampleSize;
    public final boolean dither;
    public final Object tag;
    public final Processor preprocessor;
    public final Processor postprocessor;
    public final Transition transition;
    public final Handler handler;
    public final boolean mainThreadCallback;

    /**
     * Takes a snapshot of builder, and a null builder fails at the first accessor with
     * NullPointerException. Reassigning builder fields afterwards does not change this object,
     * apart from the contents of the shared decode options.
     */
    public DisplayOptions(Builder builder) {
        width = Builder.getWidth(builder);
        height = Builder.getHeight(builder);
        placeholderResId = Builder.getPlaceholderResId(builder);
        placeholder = Builder.getPlaceholder(builder);
        error = Builder.getError(builder);
        fallback = Builder.getFallback(builder);
        cacheInMemory = Builder.isCacheInMemory(builder);
        cacheOnDisk = Builder.isCacheOnDisk(builder);
        skipMemory = Builder.isSkipMemory(builder);
        scaleType = Builder.getScaleType(builder);
        decodeOptions = Builder.getDecodeOptions(builder);
        sampleSize = Builder.getSampleSize(builder);
        dither = Builder.isDither(builder);
        tag = Builder.getTag(builder);
        preprocessor = Builder.getPreprocessor(builder);
        postprocessor = Builder.getPostprocessor(builder);
        transition = Builder.getTransition(builder);
        handler = Builder.getHandler(builder);
        mainThreadCallback = Builder.isMainThreadCallback(builder);
    }

    /**
     * Returns the shared options instance, so changing it also changes what the Builder holds.
     */
    public BitmapFactory.Options getDecodeOptions() {
        return decodeOptions;
    }

    public Transition getTransition() {
        return transition;
    }

    public Object getTag() {
        return tag;
    }

    public ScaleMode getScaleType() {
        return scaleType;
    }

    public boolean isDither() {
        return dither;
    }

    public boolean isMainThreadCallback() {
        return mainThreadCallback;
    }

    /**
     * Builder for {@link DisplayOptions}
     */
    public static class Builder {
        /**
         * Defaults are zero width, height, sample size and placeholder resource id, no drawables,
         * tag, processors or handler, and every boolean flag off.
         */
        public int width = 0;
        public int height = 0;
        public int placeholderResId = 0;
        public Drawable placeholder = null;
        public Drawable error = null;
        public Drawable fallback = null;
        public boolean cacheInMemory = false;
        public boolean cacheOnDisk = false;
        public boolean skipMemory = false;
        /**
         * Unless changed, the scale mode is CENTER_INSIDE and the transition is the one from
         * ValueHelper.createDefault().
         */
        public ScaleMode scaleType = ScaleMode.CENTER_INSIDE;
        /**
         * Each Builder gets its own options object, which setPreferredConfig changes in place.
         */
        public BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        public int sampleSize = 0;
        public boolean dither = false;
        public Object tag = null;
        public Processor preprocessor = null;
        public Processor postprocessor = null;
        public Transition transition = ValueHelper.createDefault();
        public Handler handler = null;
        public boolean mainThreadCallback = false;

        /**
         * These static accessors take the Builder as an argument, and the DisplayOptions
         * constructor reads each field through them.
         */
        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static Drawable getPlaceholder(Builder builder) {
            return builder.placeholder;
        }

        public static Drawable getError(Builder builder) {
            return builder.error;
        }

        public static ScaleMode getScaleType(Builder builder) {
            return builder.scaleType;
        }

        public static Processor getPreprocessor(Builder builder) {
            return builder.preprocessor;
        }

        public static Processor getPostprocessor(Builder builder) {
            return builder.postprocessor;
        }

        public static Drawable getFallback(Builder builder) {
            return builder.fallback;
        }

        public static int getPlaceholderResId(Builder builder) {
            return builder.placeholderResId;
        }

        public static boolean isCacheInMemory(Builder builder) {
            return builder.cacheInMemory;
        }

        public static boolean isCacheOnDisk(Builder builder) {
            return builder.cacheOnDisk;
        }

        public static boolean isSkipMemory(Builder builder) {
            return builder.skipMemory;
        }

        public static int getSampleSize(Builder builder) {
            return builder.sampleSize;
        }

        public static BitmapFactory.Options getDecodeOptions(Builder builder) {
            return builder.decodeOptions;
        }

        public static boolean isDither(Builder builder) {
            return builder.dither;
        }

        public static Transition getTransition(Builder builder) {
            return builder.transition;
        }

        public static Handler getHandler(Builder builder) {
            return builder.handler;
        }

        public static boolean isMainThreadCallback(Builder builder) {
            return builder.mainThreadCallback;
        }

        public static Object getTag(Builder builder) {
            return builder.tag;
        }

        /**
         * Set the preferred configuration of bitmap pixels.
         * @param config The preferred configuration to pass to BitmapFactory.Options
         * @return Builder
         */
        public Builder setPreferredConfig(Bitmap.Config config) {
            // A null config is rejected with IllegalArgumentException before decodeOptions is
            // touched, so a failed call keeps the previous config.
            if (config == null) {
                throw new IllegalArgumentException(SigL360.d(70170));
            }
            decodeOptions.inPreferredConfig = config;
            // Returns this so calls can be chained.
            return this;
        }
    }
}
