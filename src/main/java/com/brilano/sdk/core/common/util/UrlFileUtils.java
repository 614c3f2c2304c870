/*
 * Path helpers: one reduces a valid URL to its path, the other checks that a file resolves
 * canonically to a base path or lies beneath it.
 */
package com.brilano.sdk.core.common.util;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.File;
import java.net.URL;

public class UrlFileUtils {
    private static final String TAG = "yy";

    /**
     * Returns the input unchanged when it is empty or not a valid URL, and an empty string if
     * parsing throws.
     */
    private static String toUrlPath(String url) {
        try {
            return !TextUtils.isEmpty(url) && URLUtil.isValidUrl(url) ? new URL(url).getPath() : url;
        } catch (Throwable th) {
            return "";
        }
    }

    // Both paths are resolved canonically and must exist; path must be basePath or lie under it.
    private static boolean isPathInside(String path, String basePath) {
        try {
            File file = new File(path).getCanonicalFile();
            File base = new File(basePath).getCanonicalFile();
            if (file.exists() && base.exists()) {
                String basePrefix = base.getPath();
                // The separator is appended so that a sibling such as /data/app2 does not count as
                // inside /data/app.
                if (!basePrefix.endsWith(File.separator)) {
                    basePrefix += File.separator;
                }
                return file.equals(base) || file.getPath().startsWith(basePrefix);
            }
        } catch (Throwable th) {
        }
        return false;
    }
}
