package com.bykv.vk.openvk.preload.geckox.logger;

import android.util.Log;

import java.util.Arrays;

public class GeckoLogger {
    public static void d(String tag, Object... msg) {
        Log.d(tag, Arrays.toString(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
