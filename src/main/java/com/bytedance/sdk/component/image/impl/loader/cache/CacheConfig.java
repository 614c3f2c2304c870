package com.bytedance.sdk.component.image.impl.loader.cache;

import java.io.File;

/** The loader's cache settings: thread pool size, network timeouts (s) and the disk cache folder. */
public class CacheConfig {
    // The first value's meaning can't be told from the tree (its one caller passes 0); it is only held.
    final int mode;
    final int poolSize;
    final int connectTimeout;
    final int readTimeout;
    final File cacheDir;

    public CacheConfig(int mode, int poolSize, int connectTimeout, int readTimeout, File cacheDir) {
        this.mode = mode;
        this.poolSize = poolSize;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.cacheDir = cacheDir;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    /** The loader keeps decoded bitmaps and fetched bytes in memory; on disk only with a folder. */
    public boolean isBitmapCacheEnabled() {
        return true;
    }

    public boolean isByteCacheEnabled() {
        return true;
    }

    public boolean isDiskCacheEnabled() {
        return cacheDir != null;
    }
}
