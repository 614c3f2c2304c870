/*
 * Content source for a version directory that holds extracted files in a decoded subdirectory; it
 * opens resources as plain file streams.
 */
package com.bykv.vk.openvk.preload.geckox.cache.source;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import evbelor.vfito.StringCipher;

public final class DirChannelCache extends CacheSource {

    public DirChannelCache(File cacheDir) {
        super(cacheDir);
    }

    @Override
    public final InputStream openStream(File cacheDir, String resUrl) throws IOException {
        // resUrl is appended to versionDir/<content subdir>. A resUrl such as ../../x
        // canonicalises outside cacheDir and is rejected below.
        File source = new File(cacheDir, StringCipher.concat(new StringBuilder(StringDecoder.decode(8332)), File.separator, resUrl));
        // Reject paths that resolve outside the cache directory
        if (!source.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
            throw new IOException(StringDecoder.decode(77913));
        }
        GeckoLogger.d(StringDecoder.decode(8306), StringDecoder.decode(91220), source.getAbsolutePath());
        // The stream is opened on the canonical file, which is the same path that passed the
        // check.
        return new FileInputStream(source.getCanonicalFile());
    }

    @Override
    public final boolean hasResource(File cacheDir, String resUrl) throws IOException {
        // Checks existence only, without the canonical-path comparison used by openStream.
        return new File(cacheDir, StringCipher.concat(new StringBuilder(StringDecoder.decode(8332)), File.separator, resUrl)).exists();
    }
}
