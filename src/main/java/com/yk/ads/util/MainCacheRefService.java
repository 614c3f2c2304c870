package com.yk.ads.util;

/** The SDK's cache-refresh timer: its task and period (ms), started by TimerScheduler. */
public class MainCacheRefService {
    public static java.util.Timer refreshTimer;
    public static java.util.TimerTask refreshTask;
    public static long refreshPeriod = 30 * 60 * 1000L;
}
