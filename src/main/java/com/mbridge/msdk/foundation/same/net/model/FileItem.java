package com.mbridge.msdk.foundation.same.net.model;

import java.io.File;

/** A file a request carries as a part, named by its file. */
public class FileItem {
    private final File file;

    public FileItem(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
