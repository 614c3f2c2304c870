package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * The SDK's error log with its cause, and the file helpers its callers reach under the same name:
 * deleting a file or folder tree and the SDK's cache folders.
 */
public final class LogUtil2 {

    public static void e(String tag, String msg, Throwable cause) {
        Log.e(tag, msg, cause);
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** The folder {@code name} under {@code base} (the context's cache folder when base is null), made if absent. */
    public static File resolveDir(Context context, File base, String name) {
        File dir = new File(base != null ? base : context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The folder {@code name} under the context's cache folder, made if absent. */
    public static File getCacheDir(Context context, String name) {
        return resolveDir(context, context.getCacheDir(), name);
    }
}
