package com.bykv.vk.openvk.component.video.core.utils;

import java.io.File;

/** The size of a cached video file. */
public final class FileLengthUtils {

    /** Its length in bytes, or 0 when it is missing (capped at Integer.MAX_VALUE). */
    public static int getFileLength(File file) {
        if (file == null || !file.isFile()) {
            return 0;
        }
        return (int) Math.min(file.length(), Integer.MAX_VALUE);
    }

    /** The same for a path (FileCheckEvent passes the checked file's path). */
    public static int getFileLength(String path) {
        return path == null ? 0 : getFileLength(new File(path));
    }
}
