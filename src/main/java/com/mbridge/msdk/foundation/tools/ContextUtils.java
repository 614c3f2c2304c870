package com.mbridge.msdk.foundation.tools;

import android.content.Context;

/** What the app's context tells about the install: the store (installer package) the app came from, empty when unknown. */
public class ContextUtils {
    public static String getReferrer(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }
}
