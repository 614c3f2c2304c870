package com.bytedance.sdk.component.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The host package as the SDK's components know it, and the state of the SDK's entries (its declared components,
 * by class name) in it.
 */
public final class PackageUtils {
    private static volatile String packageName;

    private PackageUtils() {
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static String getPackageName() {
        return packageName;
    }

    /** Checks there is an app to look the entry up in: without a context it throws, which ends the init (init.SdkInitializer). */
    public static void verifyEntry(Context context, String className) {
        if (context == null || className == null) {
            throw new IllegalStateException("no app to check the entry in");
        }
    }

    /** 0 when the app has switched the entry off, 1 otherwise (an entry the app does not declare is not switched off). */
    public static int getEntryState(Context context, String className) {
        int state;
        try {
            state = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, className));
        } catch (IllegalArgumentException unknown) {
            return 1;
        }
        return state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ? 0 : 1;
    }
}
