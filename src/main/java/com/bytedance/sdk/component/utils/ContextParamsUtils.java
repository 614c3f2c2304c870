package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app and device facts a settings request carries. The key names are this helper's own (none stands in the tree).
 */
public final class ContextParamsUtils {

    /** Package, app version, OS and SDK level; the time (epoch millis) only when it is positive. */
    public static Map<String, Object> build(Context context, long time) {
        Map<String, Object> params = new LinkedHashMap<>();
        if (context != null) {
            params.put("package_name", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                params.put("app_version", info.versionName);
            } catch (Exception ignored) {
            }
        }
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("os_api", Build.VERSION.SDK_INT);
        if (time > 0) {
            params.put("ts", time);
        }
        return params;
    }
}
