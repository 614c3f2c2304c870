/*
 * Joins a string and an okio Path into one string.
 */
package evbelor.vfito;

import okio.Path;

public final class PathConcatUtil {
    public static String concatWithPath(String startup, Path p) {
        // The Path is added with its string form, so ("root:", path a/b) gives "root:a/b".
        return new StringBuilder(startup).append(p).toString();
    }
}
