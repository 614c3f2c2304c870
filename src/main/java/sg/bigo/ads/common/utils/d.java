package sg.bigo.ads.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/** d: facts about installed packages. */
public class d {
    /** The app's version name, or "". */
    public static String a(Context context) {
        PackageInfo info = e(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The app's version code, or 0. */
    public static int b(Context context) {
        PackageInfo info = e(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    /** The package that installed the app, or "". */
    public static String c(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }

    public static PackageInfo e(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The SDK level a package targets, or the device's. */
    public static int f(Context context, String packageName) {
        PackageInfo info = e(context, packageName);
        return info == null || info.applicationInfo == null ? Build.VERSION.SDK_INT : info.applicationInfo.targetSdkVersion;
    }
}
