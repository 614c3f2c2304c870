/*
 * Supplies one process-wide background Handler. The static initializer creates its thread when the
 * class loads, taking the thread from EventConfig when one is offered and otherwise starting its
 * own. getHandler uses double-checked locking on the volatile fields to rebuild both the thread
 * and the handler when the thread is missing or dead, or to create only the handler on first use.
 */
package com.bytedance.sdk.component.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.StringDecoder;
import com.bytedance.sdk.component.event.core.EventConfig;
import com.bytedance.sdk.component.event.core.EventManager;

public class BackgroundHandler {
    private static volatile HandlerThread handlerThread;
    private static volatile Handler handler;

    private static int timeoutMs = 3 * 1000;

    /**
     * A non-positive value is reset to 3000 ms before it is returned.
     */
    public static int getTimeoutMs() {
        if (timeoutMs <= 0) {
            timeoutMs = 3 * 1000;
        }
        return timeoutMs;
    }

    static {
        initThread();
    }

    private static void initThread() {
        EventConfig config = EventManager.getInstance().getConfig();
        String name = StringDecoder.d(42243);
        if (config != null) {
            // A thread supplied by the config is stored as given; only the fallback thread is
            // started here.
            HandlerThread thread = config.createHandlerThread(name, Process.THREAD_PRIORITY_BACKGROUND);
            if (thread != null) {
                handlerThread = thread;
                return;
            }
        }
        // 未获取到线程，走降级逻辑
        handlerThread = new HandlerThread(name, Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
    }

    /**
     * There are two cases: a missing or dead thread rebuilds both the thread and the handler,
     * while a live thread with no handler yet gets only a new handler. Each field is checked again
     * under the class lock so that concurrent callers create just one.
     */
    public static Handler getHandler() {
        if (handlerThread == null || !handlerThread.isAlive()) {
            synchronized (BackgroundHandler.class) {
                if (handlerThread == null || !handlerThread.isAlive()) {
                    initThread();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        } else if (handler == null) {
            synchronized (BackgroundHandler.class) {
                if (handler == null) {
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return handler;
    }
}
