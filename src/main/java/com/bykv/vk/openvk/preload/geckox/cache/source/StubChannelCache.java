/*
 * Content source for a version directory marked only by a stub file: it serves nothing, with
 * openStream returning null and hasResource returning false.
 */
package com.bykv.vk.openvk.preload.geckox.cache.source;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class StubChannelCache extends CacheSource {

    public StubChannelCache(File cacheDir) {
        super(cacheDir);
    }

    @Override
    public final InputStream openStream(File cacheDir, String resUrl) throws IOException {
        GeckoLogger.d(StringDecoder.decode(8306), StringDecoder.decode(91219), (new File(resUrl)).getCanonicalPath());
        return null;
    }

    @Override
    public final boolean hasResource(File cacheDir, String resUrl) throws IOException {
        // Canonicalising can throw IOException, which then reaches the caller instead of false.
        new File(resUrl).getCanonicalPath();
        return false;
    }
}
