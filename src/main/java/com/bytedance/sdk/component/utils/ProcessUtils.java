package com.bytedance.sdk.component.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public final class ProcessUtils {
    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }

    /** The app's main process is the one named after its package. */
    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName());
    }
}
