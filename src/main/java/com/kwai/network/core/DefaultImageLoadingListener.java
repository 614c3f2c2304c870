package com.kwai.network.core;

import android.view.View;

import java.io.InputStream;

/** The listener ImageLoader2 uses when a caller gives none: hears nothing, takes no stream. */
public class DefaultImageLoadingListener implements ImageLoadingListener {
    @Override
    public void onLoadingStarted(String uri, View view) {
    }

    @Override
    public void onLoadingFailed(String uri, View view, LoadError error) {
    }

    @Override
    public void onLoadingComplete(String uri, View view, LoadResult result) {
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
    }

    @Override
    public boolean decodeStream(String uri, InputStream inputStream, LoadResult result) {
        return false;
    }
}
