package com.brilano.sdk.core.common.util;

import android.content.Context;

import java.io.File;

/** File helpers of ResourceStore, the SDK's resource cache. */
public final class FileUtils2 {
    private FileUtils2() {
    }

    /**
     * The SDK's own directory under the app's cache directory, where ResourceStore keeps its
     * per-type caches. The tree has no name for it: the name is a plain one of the project's own.
     */
    public static File getRootDir(Context context) {
        File dir = new File(context.getCacheDir(), "brilano");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The bytes of every file under the path (0 for a path that does not exist). */
    public static long getSize(String path) {
        return size(new File(path));
    }

    private static long size(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }
}
