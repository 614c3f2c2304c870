package com.kwai.network.core;

import android.view.View;

import java.io.InputStream;

/**
 * Hears one image load (ImageLoader2's calls). decodeStream may take the raw stream over and fill
 * the result itself (BitmapDecoder asks it before decoding).
 */
public interface ImageLoadingListener {
    void onLoadingStarted(String uri, View view);

    void onLoadingFailed(String uri, View view, LoadError error);

    void onLoadingComplete(String uri, View view, LoadResult result);

    void onLoadingCancelled(String uri, View view);

    boolean decodeStream(String uri, InputStream inputStream, LoadResult result);
}
