package com.belrenor.storage;

import java.io.File;

// The SDK's cache folders under one base directory: the root and one child folder per storage type.
public final class DirectoryTree {
    public final File root;

    public DirectoryTree(String baseDirectory) {
        this.root = new File(baseDirectory);
    }

    public File folder(int type) {
        return new File(root, String.valueOf(type));
    }
}
