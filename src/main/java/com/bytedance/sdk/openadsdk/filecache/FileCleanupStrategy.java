package com.bytedance.sdk.openadsdk.filecache;

import java.io.File;
import java.util.List;

/**
 * How a file cache is trimmed: trim deletes files until the limits say the cache may stay.
 */
public abstract class FileCleanupStrategy {
    public abstract void trim(List<File> files);

    public abstract boolean isUnderCountLimit(long cacheSize, int fileCount);

    public abstract boolean isUnderFileLimit(File file, long cacheSize, int fileCount);

    protected long calculateTotalSize(List<File> files) {
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        return size;
    }
}
