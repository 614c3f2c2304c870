package com.yk.ads.util;

import android.app.Activity;

import com.yk.e.pl.PreloadManager;

/** After a house ad has shown, its cached material is looked over again for the next one. */
public class MainPreloadService {
    public static void preload(Activity activity) {
        PreloadManager.getInstance(activity).preloadCacheList4Timer(activity);
    }

    public static void startPreload(Activity activity) {
        preload(activity);
    }
}
