package com.yk.ads.util;

import android.content.Context;

import java.io.File;

/** The house ads' downloaded files: one per url, named by the url's MD5, in the app's files. */
public class FileLoader {
    public static String getPathByUrl(Context context, String url) {
        return new File(context.getFilesDir(), StringUtil.encryptToMD5(url) + ".apk").getAbsolutePath();
    }

    /** Whether the url's apk is downloaded and the system can read it as a package. */
    public static boolean isApkVaild(Context context, String url) {
        String path = getPathByUrl(context, url);
        return new File(path).isFile() && context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }
}
