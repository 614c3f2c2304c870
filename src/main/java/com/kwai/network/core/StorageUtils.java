package com.kwai.network.core;

import android.os.StatFs;

import java.io.File;

/** Storage sizes of a file system. Written from DeviceInfoProvider's call. */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** The total size in bytes of the file system that holds dir. */
    public static long getStorageSize(File dir) {
        return new StatFs(dir.getPath()).getTotalBytes();
    }
}
