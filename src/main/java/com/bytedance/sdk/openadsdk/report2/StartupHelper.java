/*
 * Runs CoreInit.init either on the calling thread or on a background thread. initAsync moves the
 * work to ThreadUtils.runAsync only when called from the main thread, and runs it in place
 * otherwise.
 */
package com.bytedance.sdk.openadsdk.report2;

import com.StringDecoder;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.CoreInit;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

public class StartupHelper {

    /**
     * Blocks the calling thread until CoreInit.init returns.
     */
    public static void initNow() {
        initCore();
    }

    private static void initCore() {
        CoreInit.init();
    }

    public static void initAsync() {
        // Off the main thread this call is synchronous and returns only after init has finished.
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runAsync(new NamedRunnable(StringDecoder.d(42441)) {
                @Override
                public void run() {
                    StartupHelper.initNow();
                }
            });
        } else {
            initCore();
        }
    }
}
