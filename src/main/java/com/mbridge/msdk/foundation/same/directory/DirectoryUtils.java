package com.mbridge.msdk.foundation.same.directory;

import android.content.Context;

import com.mbridge.msdk.foundation.controller.SdkController;

import java.io.File;
import java.util.Locale;

/** Where the SDK's folders are: under the app's files folder, made on first use. */
public class DirectoryUtils {
    /** The folder's path, or "" while the SDK has no context. */
    public static String getPath(DirectoryConstants directory) {
        Context context = SdkController.getInstance().getContext();
        if (context == null) {
            return "";
        }
        File dir = new File(new File(context.getFilesDir(), "mbridge"), directory.name().toLowerCase(Locale.US));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
