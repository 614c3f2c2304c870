package com.yk.ads.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's own version, as its package manager reports it ("" when it can't be read), and the
 * install of a downloaded apk.
 */
public class AppUtil {
    /** Asks the system to install the apk at that path (through the app's file provider). */
    public static void installApk(Context context, String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(
                    FileProvider.getUriForFile(context, context.getPackageName() + ".ykfileprovider", new File(path)),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            return null;
        }
    }
}
