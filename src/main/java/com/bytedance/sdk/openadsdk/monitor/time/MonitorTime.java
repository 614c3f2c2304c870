package com.bytedance.sdk.openadsdk.monitor.time;

import java.util.Calendar;

/**
 * Day boundaries for the monitor's once-a-day upload, in the device's time zone.
 */
public class MonitorTime {

    /** Today's midnight in epoch millis. */
    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Whether the epoch-millis time falls on today's date. */
    public static boolean isToday(long timeMillis) {
        long start = getTodayStartMillis();
        return timeMillis >= start && timeMillis < start + 24L * 60 * 60 * 1000;
    }
}
