package com.bytedance.sdk.openadsdk.utils;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.core.AppContext;

/**
 * The device facts the SDK reports and uses: its kind (tablet, TV), memory and the media volume.
 */
public class DeviceUtils {

    private static AudioManager audio() {
        Context context = AppContext.getContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** The media stream's volume, -1 when it cannot be read. */
    public static int getCurrentVolume() {
        AudioManager audio = audio();
        return audio == null ? -1 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getMaxVolume() {
        AudioManager audio = audio();
        return audio == null ? -1 : audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /** The media volume as a share of its maximum, in percent. */
    public static int getVolumeLevel() {
        int max = getMaxVolume();
        return max <= 0 ? 0 : Math.max(0, getCurrentVolume()) * 100 / max;
    }

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTv(Context context) {
        UiModeManager uiMode = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiMode != null && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** The device's total memory in bytes. */
    public static long getRamSize() {
        Context context = AppContext.getContext();
        ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem;
    }

    /** The OS name and release, e.g. "Android 15". */
    public static String getOsInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** The screen size in pixels as width x height, e.g. "1080x2400"; empty without a context. */
    public static String getScreenInfo() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** The system build's environment (user, userdebug or eng): the plainest reading of "environment" (this helper's choice). */
    public static String getEnvironmentInfo() {
        return Build.TYPE;
    }

    /** The screen's orientation (Configuration.ORIENTATION_*), 0 without a context. */
    public static int getScreenType(Context context) {
        return context == null ? 0 : context.getResources().getConfiguration().orientation;
    }

    /** The screen's long side over its short side, 0 without a context. */
    public static double getScreenRatio() {
        Context context = AppContext.getContext();
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shorter = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shorter == 0 ? 0 : (double) Math.max(metrics.widthPixels, metrics.heightPixels) / shorter;
    }

    /** Whether the build is an emulator's (its fingerprint, model or hardware says so). */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
    }

    // The device's values read once at init (init.SdkInitializer), for the reports that carry them.
    private static volatile String osInfo;
    private static volatile String screenInfo;
    private static volatile boolean networkAvailable;
    private static volatile long ramSize;

    public static void initDeviceInfo() {
        osInfo = getOsInfo();
    }

    public static void initScreen(Context context) {
        screenInfo = getScreenInfo();
    }

    public static void initNetwork(Context context) {
        networkAvailable = context != null && com.bytedance.sdk.component.utils.NetworkUtils.isNetworkAvailable(context);
    }

    public static void initMemory(Context context) {
        ramSize = getRamSize();
    }

    /**
     * Tells its listeners the media volume each time it changes (the reward page's RewardWebController2 registers while
     * it shows). The receiver is registered with the app while it has a listener.
     */
    public static class AudioInfoReceiver extends android.content.BroadcastReceiver {
        /** The platform's volume change broadcast (no key for it in the tree: plain). */
        static final String ACTION = "android.media.VOLUME_CHANGED_ACTION";
        private static final java.util.List<com.bytedance.sdk.openadsdk.audio.ErrorListener> LISTENERS =
                new java.util.concurrent.CopyOnWriteArrayList<>();
        private static AudioInfoReceiver receiver;

        public static synchronized void register(com.bytedance.sdk.openadsdk.audio.ErrorListener listener) {
            if (listener == null || LISTENERS.contains(listener)) {
                return;
            }
            LISTENERS.add(listener);
            Context context = AppContext.getContext();
            if (receiver == null && context != null) {
                receiver = new AudioInfoReceiver();
                context.registerReceiver(receiver, new android.content.IntentFilter(ACTION));
            }
        }

        public static synchronized void unregister(com.bytedance.sdk.openadsdk.audio.ErrorListener listener) {
            LISTENERS.remove(listener);
            Context context = AppContext.getContext();
            if (LISTENERS.isEmpty() && receiver != null && context != null) {
                try {
                    context.unregisterReceiver(receiver);
                } catch (Throwable ignored) {
                }
                receiver = null;
            }
        }

        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            int volume = getCurrentVolume();
            for (com.bytedance.sdk.openadsdk.audio.ErrorListener listener : LISTENERS) {
                listener.onAudioStateChanged(volume);
            }
        }
    }
}
