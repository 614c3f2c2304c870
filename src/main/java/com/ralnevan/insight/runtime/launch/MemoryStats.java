package com.ralnevan.insight.runtime.launch;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * The app's launch and memory state as the process lives it: when it launched and how (1 cold), the last
 * memory-trim level and when it came, and when the app last went to or from the foreground.
 */
public final class MemoryStats implements ComponentCallbacks2, Application.ActivityLifecycleCallbacks {
    private static final MemoryStats INSTANCE = new MemoryStats();
    private static volatile long launchTime = -1L;
    private static volatile int launchMode = 0;
    private static volatile int level = 0;
    private static volatile long updateTime = -1L;
    private volatile long lastSwitch = -1L;
    private int started;

    public static MemoryStats getInstance() {
        return INSTANCE;
    }

    /** Starts watching the app; the launch counts from now. */
    public void register(Application app) {
        if (launchTime == -1L) {
            launchTime = System.currentTimeMillis();
            launchMode = 1;
            app.registerComponentCallbacks(this);
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public static Integer getLaunchMode() {
        return launchMode;
    }

    public static Long getLaunchTime() {
        return launchTime;
    }

    public static int getLevel() {
        return level;
    }

    public static long getUpdateTime() {
        return updateTime;
    }

    /** Milliseconds since the app last went to or from the foreground (a large value when it never did). */
    public long getLastSwitchInterval() {
        return lastSwitch == -1L ? Long.MAX_VALUE : SystemClock.uptimeMillis() - lastSwitch;
    }

    public boolean isForeground() {
        return started > 0;
    }

    public String getSummary() {
        return "launch=" + launchTime + ",mode=" + launchMode + ",level=" + level + ",foreground=" + isForeground();
    }

    @Override
    public void onTrimMemory(int trimLevel) {
        level = trimLevel;
        updateTime = System.currentTimeMillis();
    }

    @Override
    public void onLowMemory() {
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) lastSwitch = SystemClock.uptimeMillis();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) lastSwitch = SystemClock.uptimeMillis();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
