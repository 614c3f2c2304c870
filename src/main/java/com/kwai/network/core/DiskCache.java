package com.kwai.network.core;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** The image loader's disk cache: one file per uri (BitmapDiskCache, FileBitmapCache). */
public interface DiskCache {
    File getFile(String uri);

    boolean putBitmap(String uri, Bitmap bitmap) throws IOException;

    boolean putStream(String uri, InputStream inputStream, ProgressListener progressListener) throws IOException;
}
