package com.brilano.sdk.core.common.control;

import android.app.Application;

/** In a release build the SDK's crash handler is installed; a debug build keeps the system's. */
class ReleaseModeTask implements AppMonitor.Task {
    private final boolean release;

    ReleaseModeTask(boolean release) {
        this.release = release;
    }

    @Override
    public void run(Application application) {
        if (release) {
            CrashHandler2.getInstance(application).register();
        }
    }
}
