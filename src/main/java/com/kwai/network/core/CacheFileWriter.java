/*
 * Copies an input stream into a file in the application's cache directory, naming the file from a
 * cache name and a CacheKey's extension. buildCacheFileName builds the name, and writeToCache
 * calls it with the local-file flag set and returns the written File. Both streams are closed when
 * writeToCache ends, whether or not copying succeeded.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CacheFileWriter {
    public final Context context;
    public final String cacheName;

    public CacheFileWriter(Context context, String cacheName) {
        // Keeps the application context, so getCacheDir always resolves against the application
        // rather than the caller's context.
        this.context = context.getApplicationContext();
        this.cacheName = cacheName;
    }

    /**
     * Every match of a decoded regular expression is removed from cacheName. isLocalFile (the
     * download's file, before its rename) puts a decoded marker before the key's extension.
     */
    public static String buildCacheFileName(String cacheName, CacheKey cacheKey, boolean isLocalFile) {
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(2782));
        stringBuilder.append(cacheName.replaceAll(StringDecoder.decode(2783), ""))
                .append(isLocalFile ? StringDecoder.decode(2784) + cacheKey.extension : cacheKey.extension);
        return stringBuilder.toString();
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. An existing file with the same name is
     * overwritten, because FileOutputStream truncates it. The caller's input stream is also closed
     * here, so it cannot be read afterwards.
     */
    public File writeToCache(InputStream inputStream, CacheKey cacheKey) throws IOException {
        String fileName = buildCacheFileName(cacheName, cacheKey, true);
        File file = new File(context.getCacheDir(), fileName);
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(output);
        }
        return file;
    }
}
