/*
 * Detects rapid repeat taps by keeping the two latest uptime stamps in a static array shared by
 * all instances.
 */
package com.jalrilio.duanju.other;

import android.os.SystemClock;

/**
 * 判断是否重复点击
 */
public final class DoubleClickHelper {
    public static final DoubleClickHelper INSTANCE = new DoubleClickHelper();
    public static final long[] clickTimes = new long[2];

    public DoubleClickHelper() {
    }

    public boolean isRapidClick(int intervalTime) {
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // Every call records its time; the result is true when the older stamp lies within
        // intervalTime, e.g. taps at 1000 and 2200 with 1500 give 1000 >= 700. The array starts at
        // zero, so a first call is true only while uptime is below intervalTime.
        return clickTimes[0] >= (SystemClock.uptimeMillis() - intervalTime);
    }

    public boolean isDoubleClick() {
        return isRapidClick(1500);
    }
}
