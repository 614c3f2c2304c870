package com.bykv.vk.openvk.preload.geckox.cache.source;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where one package version's resources are read from.
 */
public abstract class CacheSource {
    private final File cacheDir;

    protected CacheSource(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public abstract InputStream openStream(File cacheDir, String resUrl) throws IOException;

    public abstract boolean hasResource(File cacheDir, String resUrl) throws IOException;

    public InputStream openStream(String resUrl) throws IOException {
        return openStream(cacheDir, resUrl);
    }

    public boolean hasResource(String resUrl) throws IOException {
        return hasResource(cacheDir, resUrl);
    }
}
