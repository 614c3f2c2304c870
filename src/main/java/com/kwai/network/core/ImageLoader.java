package com.kwai.network.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The image service that a render task's views look up by type (AdVideoPresenter's cover and
 * ImageLayer's image); ImageLoaderImpl is the one implementation. Written from its overrides.
 */
public interface ImageLoader {
    /** Loads url alone and tells the callback (AdVideoPresenter's loadWithCallback). */
    void load(String url, Drawable placeholder, Drawable fallback, LoadCallback loadCallback);

    void load(String url, ImageView imageView);

    /** Loads url into the view at the given size; GIF data is shown as it is. */
    void load(String url, ImageTarget imageView, int width, int height);
}
