package com.bykv.vk.openvk.component.video.api;

import android.content.Context;

/**
 * What the video component is started with (init.SdkInitializer): the app's context and the folder its cache goes
 * in (null for the default one), the cache mode and the request timeout in milliseconds.
 */
public final class AppContextHolder {
    public static int cacheMode;
    public static int timeoutMs;
    private static Context appContext;
    private static String cacheDir;

    private AppContextHolder() {
    }

    public static void setAppContext(Context context, String cacheDirPath) {
        appContext = context == null ? null : context.getApplicationContext();
        cacheDir = cacheDirPath;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getCacheDir() {
        return cacheDir;
    }
}
