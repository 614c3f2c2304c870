package com.bykv.vk.openvk.preload.geckox.utils;

import android.content.Context;

public class AppUtils {
    public static String getAppName(Context context) {
        return context == null ? null : context.getPackageName();
    }
}
