package com.bytedance.sdk.openadsdk.report;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the SDK's report tasks on the main thread: at once when called there, else posted to it.
 */
public final class ReportTaskRunner {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
