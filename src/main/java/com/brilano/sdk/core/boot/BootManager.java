package com.brilano.sdk.core.boot;

import android.content.Context;

/**
 * The SDK's first start step: SdkCore.initialize asks it to prepare before anything else is set.
 * No caller reads a result and the tree holds no more of its job than the application context it
 * is made with, so preparing has nothing more to do.
 */
public class BootManager {
    private static volatile BootManager instance;

    private final Context context;

    private BootManager(Context context) {
        this.context = context;
    }

    public static BootManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BootManager.class) {
                if (instance == null) {
                    instance = new BootManager(context);
                }
            }
        }
        return instance;
    }

    public void prepare() {
    }
}
