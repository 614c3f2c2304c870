/*
 * Stores bitmaps and raw streams as files in a size- and count-limited disk store, each under a
 * file name that the FileNameGenerator hashes from the caller's key. The constructor checks its
 * arguments and opens the store once, falling back to a reserve directory if the main one fails.
 * The put methods write one value through an editor, committing only on success. getFile looks an
 * entry up again by the same hashed key.
 */
package com.kwai.network.core;

import android.graphics.Bitmap;

import com.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BitmapDiskCache implements DiskCache {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    /**
     * Used both as the output buffer size and as the chunk size for stream copies.
     */
    public int bufferSize = 32768;
    public DiskCacheStore diskLruCache;
    /**
     * PNG is lossless, so Android ignores quality for it; quality only matters if the format is
     * changed.
     */
    public Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    public final FileNameGenerator keyMapper;
    public int quality = 100;

    /**
     * The checks run in order: null directory, negative size, negative count, null generator. Each
     * throws IllegalArgumentException before any store is opened.
     */
    public BitmapDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator, long cacheMaxSize, int cacheMaxFileCount) throws IOException {
        if (cacheDir == null) {
            throw new IllegalArgumentException(StringDecoder.decode(30564));
        } else if (cacheMaxSize < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(30563));
        } else if (cacheMaxFileCount < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(30562));
        } else if (fileNameGenerator != null) {
            // zero means no limit
            if (cacheMaxSize == 0) {
                cacheMaxSize = Long.MAX_VALUE;
            }
            if (cacheMaxFileCount == 0) {
                cacheMaxFileCount = Integer.MAX_VALUE;
            }
            this.keyMapper = fileNameGenerator;
            openCache(cacheDir, reserveCacheDir, cacheMaxSize, cacheMaxFileCount);
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(30561));
        }
    }

    @Override
    public File getFile(String str) {
        // The snapshot is closed in finally on every path, including a miss and an IOException.
        // Only slot 0 is read, which is the one slot the put methods write.
        DiskCacheStore.Snapshot snapshot = null;
        try {
            snapshot = this.diskLruCache.get(this.keyMapper.hash(str));
            return snapshot != null ? snapshot.files[0] : null;
        } catch (IOException e) {
            Logger3.logThrowable(e);
            return null;
        } finally {
            IoUtils.closeQuietly(snapshot);
        }
    }

    /**
     * The store is opened at most twice, because the retry passes a null reserve directory. If the
     * reserve also fails, its own exception comes out of the nested call. The original exception
     * is rethrown only when no reserve was given.
     */
    public final void openCache(File cacheDir, File reserveCacheDir, long cacheMaxSize, int cacheMaxFileCount) throws IOException {
        try {
            this.diskLruCache = DiskCacheStore.open(cacheDir, 1, 1, cacheMaxSize, cacheMaxFileCount);
        } catch (IOException e) {
            Logger3.logThrowable(e);
            if (reserveCacheDir != null) {
                openCache(reserveCacheDir, (File) null, cacheMaxSize, cacheMaxFileCount);
            }
            if (this.diskLruCache == null) {
                throw e;
            }
        }
    }

    @Override
    public boolean putBitmap(String str, Bitmap bitmap) throws IOException {
        boolean compressed;
        // When the store hands out no editor for this key, nothing is written and false is
        // returned.
        DiskCacheStore.Editor editor = this.diskLruCache.edit(this.keyMapper.hash(str), -1L);
        if (editor == null) {
            return false;
        }
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(editor.newOutputStream(0), this.bufferSize);
        try {
            // If compress throws, the stream is closed and the edit aborted before the error goes
            // on, so no half-written entry is committed.
            compressed = bitmap.compress(this.compressFormat, this.quality, bufferedOutputStream);
        } catch (Throwable th) {
            IoUtils.closeQuietly(bufferedOutputStream);
            editor.abort();
            throw th;
        } finally {
            IoUtils.closeQuietly(bufferedOutputStream);
        }
        // The stream is closed before commit so buffered bytes reach the file. A false result from
        // compress aborts the edit instead.
        if (compressed) {
            editor.commit();
        } else {
            editor.abort();
        }
        return compressed;
    }

    @Override
    public boolean putStream(String str, InputStream inputStream, ProgressListener progressListener) throws IOException {
        boolean copied;
        DiskCacheStore.Editor editor = this.diskLruCache.edit(this.keyMapper.hash(str), -1L);
        if (editor == null) {
            return false;
        }
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(editor.newOutputStream(0), this.bufferSize);
        try {
            // A false result from copyStream aborts the edit and is returned to the caller. An
            // exception aborts it and is rethrown.
            copied = ValueHelper.copyStream(inputStream, bufferedOutputStream, progressListener, this.bufferSize);
        } catch (Throwable th) {
            IoUtils.closeQuietly(bufferedOutputStream);
            editor.abort();
            throw th;
        }
        IoUtils.closeQuietly(bufferedOutputStream);
        if (copied) {
            editor.commit();
        } else {
            editor.abort();
        }
        return copied;
    }
}
