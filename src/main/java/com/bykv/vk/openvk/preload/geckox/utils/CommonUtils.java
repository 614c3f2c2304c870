package com.bykv.vk.openvk.preload.geckox.utils;

import android.app.Application;
import android.content.Context;

import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;

public class CommonUtils {
    public static String getAppName(Context context) {
        return AppUtils.getAppName(context);
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }

    public static void reportException(Throwable e) {
        GeckoLogger.w("gecko", "exception", e);
    }
}
