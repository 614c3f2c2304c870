package com.brilano.sdk.core.common.control;

import android.content.Context;

/**
 * SdkCore's start step after the session token and the remote settings are in. No caller reads a
 * result and the tree holds no more of its job (the session itself is SessionTracker's, which
 * LaunchTimeTask registers), so starting has nothing more to do.
 */
public class StartupTracker {
    private static volatile StartupTracker instance;

    private StartupTracker() {
    }

    public static StartupTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (StartupTracker.class) {
                if (instance == null) {
                    instance = new StartupTracker();
                }
            }
        }
        return instance;
    }

    public void start() {
    }
}
