/*
 * Trims a cache directory by file count. When the list holds more than maxCount files, it deletes
 * files until the count is at most maxCountAfterDelete or the list runs out. On an instance built
 * with oldestFirst, the first trim call sorts by modification time and deletes the oldest files
 * first, then clears the flag. Every later call deletes in the list's own order. Both limit checks
 * override the strategy base class and ignore the size and file arguments.
 */
package com.bytedance.sdk.openadsdk.filecache;

import com.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileCountCleaner extends FileCleanupStrategy {
    private int maxCount = 15;
    private int maxCountAfterDelete = 3;

    private volatile boolean oldestFirst;

    /**
     * @param maxCount            需要清理缓存文件夹中文件的最大个数
     * @param maxCountAfterDelete 在maxCount的基础上，需要删除到还剩多少个文件
     */
    public FileCountCleaner(int maxCount, int maxCountAfterDelete) {
        // Only maxCount is checked; maxCountAfterDelete is stored as given.
        if (maxCount <= 0) {
            throw new IllegalArgumentException(StringDecoder.d(8857));
        }
        this.maxCount = maxCount;
        this.maxCountAfterDelete = maxCountAfterDelete;
    }

    /**
     * @param maxCount            同上
     * @param maxCountAfterDelete 在maxCount的基础上，需要删除到还剩多少个文件
     * @param oldestFirst         是否优先删除最旧的文件
     */
    public FileCountCleaner(int maxCount, int maxCountAfterDelete, boolean oldestFirst) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException(StringDecoder.d(8857));
        }
        this.maxCount = maxCount;
        this.maxCountAfterDelete = maxCountAfterDelete;
        this.oldestFirst = oldestFirst;
    }

    @Override
    public void trim(List<File> files) {
        if (oldestFirst) {
            trimByModifiedTime(files);
            oldestFirst = false;
        } else {
            deleteUntilWithinLimit(files);
        }
    }

    @Override
    public boolean isUnderCountLimit(long cacheSize, int fileCount) {
        return fileCount <= maxCount;
    }

    /**
     * This is the stop condition for both deletion loops. Example: with maxCount 15,
     * maxCountAfterDelete 3 and 16 files, trimming starts because 16 > 15 and stops after 13
     * successful deletions, leaving 3.
     */
    @Override
    public boolean isUnderFileLimit(File file, long cacheSize, int fileCount) {
        return fileCount <= maxCountAfterDelete;
    }

    private void trimByModifiedTime(List<File> files) {
        try {
            if (files == null || files.size() == 0) {
                return;
            }
            // The total size is computed only to pass to the limit checks, which look at counts
            // alone; it is still lowered after each deletion.
            long cacheSize = calculateTotalSize(files);
            int fileCount = files.size();

            boolean isUnderCount = isUnderCountLimit(cacheSize, fileCount);
            if (isUnderCount) {
                return;
            }

            // Ordered by modification time, oldest first. Files with the same timestamp are all
            // kept as candidates in this pass.
            List<File> sortedFiles = new ArrayList<>(files);
            // Sorts a copy, so the caller's list keeps its order. Long.compare gives ascending
            // times, so the oldest file is deleted first.
            Collections.sort(sortedFiles, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });

            // isUnderCount is false whenever the loop is reached, so only null entries are
            // skipped.
            for (File file : sortedFiles) {
                if (file == null || isUnderCount) {
                    continue;
                }

                long fileSize = file.length();
                // A failed delete leaves size and count unchanged, but the limit is still checked
                // again before the next file.
                if (file.delete()) {
                    cacheSize -= fileSize;
                    fileCount -= 1;
                }
                boolean isUnderFileLimit = isUnderFileLimit(file, cacheSize, fileCount);
                if (isUnderFileLimit) {
                    break;
                }
            }
        } catch (Throwable th) {
        }
    }

    private void deleteUntilWithinLimit(List<File> files) {
        long cacheSize = calculateTotalSize(files);
        int fileCount = files.size();
        boolean isUnderCount = isUnderCountLimit(cacheSize, fileCount);
        if (isUnderCount) {
            return;
        }
        // Deletes in the caller's order. If the list runs out before the limit is met, the method
        // simply returns.
        for (File file : files) {
            long fileSize = file.length();
            if (file.delete()) {
                cacheSize -= fileSize;
                fileCount -= 1;
            }
            boolean isUnderFileLimit = isUnderFileLimit(file, cacheSize, fileCount);
            if (isUnderFileLimit) {
                return;
            }
        }
    }
}
