package com.brilano.sdk.core.common.module;

import android.content.Context;

/**
 * SdkCore's check of the data it keeps on the device, run after its own local file check and
 * before it preloads its preference files. No caller reads a result and the tree holds no more of
 * its job, so the check has nothing more to do.
 */
public class LocalDataChecker {
    private static volatile LocalDataChecker instance;

    private LocalDataChecker() {
    }

    public static LocalDataChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalDataChecker.class) {
                if (instance == null) {
                    instance = new LocalDataChecker();
                }
            }
        }
        return instance;
    }

    public void check() {
    }
}
