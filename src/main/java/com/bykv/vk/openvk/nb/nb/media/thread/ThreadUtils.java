/*
 * Tells whether the calling thread is the main Looper's thread.
 */
package com.bykv.vk.openvk.nb.nb.media.thread;

import android.os.Looper;

public final class ThreadUtils {

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
