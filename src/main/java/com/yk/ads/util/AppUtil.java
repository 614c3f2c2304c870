package com.yk.ads.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The app's own version, as its package manager reports it ("" when it can't be read). */
public class AppUtil {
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
