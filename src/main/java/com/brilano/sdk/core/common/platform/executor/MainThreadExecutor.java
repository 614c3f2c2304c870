package com.brilano.sdk.core.common.platform.executor;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread (HttpLoader posts its main-thread loads here). */
public final class MainThreadExecutor {
    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        if (runnable != null) {
            handler.post(runnable);
        }
    }
}
