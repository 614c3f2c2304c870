/*
 * Lazily creates one named HandlerThread and a Handler on its Looper, shares both through static
 * fields, and recreates them when the thread is no longer alive.
 */
package com.bytedance.sdk.openadsdk.timing;

import android.os.Handler;
import android.os.HandlerThread;

import com.SigL360;
import com.bytedance.sdk.component.utils.HandlerThreadUtils;

/**
 * 持有独立后台线程的 Handler
 */
public class BackgroundHandler {
    private static Handler handler;
    private static HandlerThread thread;

    /**
     * 获取后台线程的 Handler，线程不存在或已结束时重新创建
     *
     * @return 后台线程的 Handler，创建失败时可能为 null
     */
    public static Handler getHandler() {
        // Checks again under the class lock so that concurrent callers create only one thread. If
        // the thread is alive but the handler is null, only a new Handler is attached to the
        // existing looper. If creation throws, the current handler is returned, which may be null.
        try {
            if (thread == null || !thread.isAlive()) {
                synchronized (BackgroundHandler.class) {
                    if (thread == null || !thread.isAlive()) {
                        thread = HandlerThreadUtils.create(SigL360.d(8868));
                        handler = new Handler(thread.getLooper());
                    }
                }
            } else if (handler == null) {
                synchronized (BackgroundHandler.class) {
                    if (handler == null) {
                        handler = new Handler(thread.getLooper());
                    }
                }
            }
        } catch (Throwable e) {
            // Fail silently
        }

        return handler;
    }
}
