package com.ralnevan.insight.util;

import java.io.File;

public final class FilePaths {
    /** The version file kept beside a cached native library. */
    public static File getTertiaryChildFile(File file) {
        return new File(file.getParentFile(), file.getName() + ".ver");
    }
}
