package com.belrenor.storage;

import java.io.File;

// The shared cache-folder lookup that StorageLocator builds once over the chosen base directory.
public final class DirectoryCache {
    public static volatile DirectoryCache instance;
    public final DirectoryTree tree;

    public DirectoryCache(DirectoryTree tree) {
        this.tree = tree;
    }

    public static DirectoryCache getInstance() {
        return instance;
    }

    public void createDirectories(File root) {
        if (!root.exists()) root.mkdirs();
    }

    // The folder of one storage type, made on first use; null before StorageLocator has chosen a base.
    public static String getPath(int type) {
        DirectoryCache cache = instance;
        if (cache == null) return null;
        File folder = cache.tree.folder(type);
        if (!folder.exists()) folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
