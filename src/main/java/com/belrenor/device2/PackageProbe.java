package com.belrenor.device2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseBooleanArray;

/**
 * Answers and caches what the device info asks about the device: whether it has telephony (slot
 * 1), whether this app is enabled (slot 2); callers keep their own answers in further slots.
 */
public final class PackageProbe {
    private static volatile PackageProbe instance;
    public final SparseBooleanArray cache = new SparseBooleanArray();

    public static PackageProbe getInstance() {
        if (instance == null) {
            synchronized (PackageProbe.class) {
                if (instance == null) {
                    instance = new PackageProbe();
                }
            }
        }
        return instance;
    }

    public final synchronized boolean isServiceAvailable(Context context) {
        if (cache.indexOfKey(1) < 0) {
            boolean has;
            try {
                has = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
            } catch (Throwable t) {
                has = false;
            }
            cache.put(1, has);
        }
        return cache.get(1);
    }

    public final synchronized boolean isAppEnabled(Context context) {
        if (cache.indexOfKey(2) < 0) {
            boolean enabled;
            try {
                enabled = context.getApplicationInfo().enabled;
            } catch (Throwable t) {
                enabled = false;
            }
            cache.put(2, enabled);
        }
        return cache.get(2);
    }
}
