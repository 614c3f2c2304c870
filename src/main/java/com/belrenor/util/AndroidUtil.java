package com.belrenor.util;

import android.os.Build;

// The device's OS level and names, read once.
public final class AndroidUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkInt = SDK_INT;
    public static final String device = Build.DEVICE;
    public static final String model = Build.MODEL;

    private AndroidUtil() {
    }
}
