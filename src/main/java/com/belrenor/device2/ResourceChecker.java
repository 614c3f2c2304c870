package com.belrenor.device2;

import java.io.File;

/** Whether a local file a page asks for lies inside a given directory (no escape through "..": canonical paths). */
public final class ResourceChecker {
    private ResourceChecker() {
    }

    public static boolean isInDirectory(String path, String dir) {
        if (path == null || dir == null) {
            return false;
        }
        try {
            String base = new File(dir).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return new File(path).getCanonicalPath().startsWith(prefix);
        } catch (Exception e) {
            return false;
        }
    }
}
