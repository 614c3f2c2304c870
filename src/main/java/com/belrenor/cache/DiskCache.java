package com.belrenor.cache;

import android.content.Context;

import java.io.File;

/**
 * The SDK's disk cache folder under the app's cache dir (app.AppInitializer builds it before the
 * HTTP stack that reads it). The tree names no folder: the name is this part's own.
 */
public final class DiskCache {
    public final File directory;

    public DiskCache(Context context) {
        this.directory = new File(context.getCacheDir(), "belrenor_cache");
        this.directory.mkdirs();
    }
}
