package com.ralnevan.insight.util;

import android.app.ActivityManager;

final class ActivityMemoryStats {
    static long getTotalMem(ActivityManager.MemoryInfo info) {
        return info.totalMem;
    }
}
