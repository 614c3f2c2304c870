package com.kwai.network.core;

import android.os.Handler;
import android.os.Looper;

/** Holds the main-thread handler the init callback posts the host's callbacks on. */
public final class Switches {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Switches() {
    }
}
