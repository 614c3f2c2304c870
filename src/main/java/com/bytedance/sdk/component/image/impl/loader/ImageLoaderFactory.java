package com.bytedance.sdk.component.image.impl.loader;

import android.content.Context;

import com.bytedance.sdk.component.image.ImageLoader;
import com.bytedance.sdk.component.image.impl.loader.config.LoaderConfig;

/** Makes the image loader from its configuration. */
public final class ImageLoaderFactory {
    private ImageLoaderFactory() {
    }

    public static ImageLoader create(Context context, LoaderConfig config) {
        return new ImageLoader(config);
    }
}
