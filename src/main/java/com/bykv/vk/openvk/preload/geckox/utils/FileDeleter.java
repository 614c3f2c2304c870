package com.bykv.vk.openvk.preload.geckox.utils;

import java.io.File;

public class FileDeleter {
    /** Deletes a file or a whole folder; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        deleteDirectory(file);
        return file.delete() || !file.exists();
    }

    /** Deletes what a folder holds. */
    public static void deleteDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }
}
