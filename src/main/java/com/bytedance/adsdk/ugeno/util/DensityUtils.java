package com.bytedance.adsdk.ugeno.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Converts screen lengths between pixels and density-independent pixels, and runs view work on the main thread. */
public class DensityUtils {
    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(px / density);
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Runs the task now on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
