package com.bytedance.sdk.component.utils;

import android.content.Context;

import java.io.File;

/**
 * Files the SDK keeps in the app's cache folder.
 */
public class FileUtils {

    /** The file of the given name in the given folder of the app's cache (the folder is made when missing). */
    public static File getFile(Context context, String folder, String name) {
        File dir = new File(context.getCacheDir(), folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }
}
