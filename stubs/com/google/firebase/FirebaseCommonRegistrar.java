package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Stand-in for Firebase's FirebaseCommonRegistrar (not served): only the version extractor that
 * reports the app's target SDK.
 */
public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {}

    public static String extractTargetSdkVersion(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }
}
