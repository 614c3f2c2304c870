/*
 * Disk cache base that stores bitmaps and streams as files named by hashing the key. resolveFile
 * picks the directory. putBitmap and putStream write into a sibling temporary file and rename it
 * onto the target only after a complete write, so a failed write leaves no partial file under the
 * key's name. bufferSize, compressFormat and quality are public mutable settings read at each
 * write.
 */
package com.kwai.network.core;

import static com.StringDecoder.decode;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class FileBitmapCache implements DiskCache {
    public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.PNG;

    public final File cacheDir;
    public final File fallbackDir;
    public final FileNameGenerator fileNameGenerator;

    /**
     * 32 * 1024 = 32768 bytes, used for the output stream buffer and as the copy buffer size in
     * putStream.
     */
    public int bufferSize = 32 * 1024;
    public Bitmap.CompressFormat compressFormat = DEFAULT_FORMAT;
    public int quality = 100;

    /**
     * cacheDir and the name generator are required and rejected with IllegalArgumentException when
     * null; the fallback directory may be null, which disables the fallback.
     */
    public FileBitmapCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException(decode(30564));
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException(decode(30561));
        }

        this.cacheDir = cacheDir;
        this.fallbackDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    @Override
    public File getFile(String key) {
        return resolveFile(key);
    }

    @Override
    public boolean putBitmap(String key, Bitmap bitmap) throws FileNotFoundException {
        File targetFile = resolveFile(key);
        File tmpFile = new File(targetFile.getAbsolutePath() + decode(3));
        // Opening the temporary file can throw FileNotFoundException before anything is written,
        // so that path needs no cleanup.
        BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
        boolean savedSuccessfully = false;
        try {
            savedSuccessfully = bitmap.compress(compressFormat, quality, os);
        } catch (Throwable e) {
            IoUtils.closeQuietly(os);
            tmpFile.delete();
            throw e;
        }
        IoUtils.closeQuietly(os);
        if (savedSuccessfully && !tmpFile.renameTo(targetFile)) {
            savedSuccessfully = false;
        }
        if (!savedSuccessfully) {
            tmpFile.delete();
        }
        // The bitmap is recycled after every compress call that returns, whether or not it
        // succeeded, so callers must not use it afterwards.
        bitmap.recycle();
        return savedSuccessfully;
    }

    @Override
    public boolean putStream(String key, InputStream is, ProgressListener listener) throws IOException {
        File targetFile = resolveFile(key);
        File tmpFile = new File(targetFile.getAbsolutePath() + decode(3));
        boolean savedSuccessfully = false;
        try {
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
            try {
                savedSuccessfully = ValueHelper.copyStream(is, os, listener, bufferSize);
            } finally {
                IoUtils.closeQuietly(os);
            }
        } finally {
            // This block also runs when copying throws: savedSuccessfully is still false, so the
            // temporary file is deleted and the exception propagates.
            if (!savedSuccessfully || !tmpFile.renameTo(targetFile)) {
                savedSuccessfully = false;
            }
            if (!savedSuccessfully) {
                tmpFile.delete();
            }
        }
        return savedSuccessfully;
    }

    public File resolveFile(String key) {
        String fileName = fileNameGenerator.hash(key);
        File dir = cacheDir;
        if (!dir.exists()) {
            // The fallback is chosen only when cacheDir is missing, cannot be created, and the
            // fallback exists or can be created; otherwise the path stays under cacheDir even if
            // that directory does not exist.
            if (!dir.mkdirs() && (fallbackDir != null && (fallbackDir.exists() ||
                    fallbackDir.mkdirs()))) {
                dir = fallbackDir;
            }
        }
        return new File(dir, fileName);
    }
}
