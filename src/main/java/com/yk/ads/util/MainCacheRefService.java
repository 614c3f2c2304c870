package com.yk.ads.util;

public class MainCacheRefService {
    public static java.util.Timer refreshTimer;
    public static Object refreshTask;
    public static Object refreshPeriod;
}
