/*
 * Static readers of device properties, most of them cached in static fields. Most readers check
 * AdIdProvider.isEnabled, several also SdkCore.isBlocked for a key, and return 0, an empty string
 * or the cached value when refused. The memory readers store a refresh time through
 * PreferenceHelper and re-read at most every 30 minutes. getNetworkType serves its cache and lets
 * NetworkTypeUpdater refresh it on a pool thread. getDeviceId keys a preference on boot time and
 * total memory and fills it once with AesEncryptor.encrypt output.
 */
package com.belrenor.deviceinfo2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.SigL360;
import com.belrenor.core.SdkCore;
import com.belrenor.thread.ThreadPools;
import com.belrenor.provider.AdIdProvider;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

import evbelor.vfito.NumberText;

public abstract class DeviceUtils2 extends EnvInfoCache {
  /**
   * totalMemoryMb and availMemoryMb are in decimal megabytes; -1 means not yet read in this
   * process and forces a refresh.
   */
  public static int totalMemoryMb = -1;

  public static int availMemoryMb = -1;

  /**
   * -1 until the first getNetworkType call; NetworkTypeUpdater later writes 0, 9 or a generation
   * code from 2 to 5.
   */
  public static int networkTypeCode = -1;

  /**
   * Empty means getOsVersion has not stored a value yet.
   */
  public static String cachedOsVersion = "";

  public static String cachedHash = "";

  public static String cachedDigest = "";

  public static int resolvedFlag;

  public static String cpuAbis = "";

  /**
   * Last value computed by getSimState.
   */
  public static int simState;

  public static int getAvailableMemoryMb() {
    String prefKey = SigL360.d(50960);
    try {
      if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isEnabled())
        return 0;
      Context context = SdkCore.getInstance().appContext;
      long availMem = 0L;
      // The stored refresh time survives restarts, but availMemoryMb starts at -1 in each process,
      // so every process still reads once.
      long lastUpdate = ((Long) PreferenceHelper.getPref(context, prefKey, Long.valueOf(0L))).longValue();
      long now = System.currentTimeMillis();
      // refreshed at most every 30 minutes unless nothing is known yet
      if (now - lastUpdate > 1800000L || availMemoryMb == -1) {
        Context appContext = SdkCore.getInstance().appContext;
        // Without an app context availMem stays 0, so 0 is cached and the timestamp still
        // advances, which delays the next read by 30 minutes.
        if (appContext != null) {
          ActivityManager activityManager = (ActivityManager) appContext.getSystemService(SigL360.d(139));
          ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
          activityManager.getMemoryInfo(memoryInfo);
          availMem = memoryInfo.availMem;
        }
        // Divides by 1000 twice, so 3,500,000,000 bytes become 3500.
        availMemoryMb = Long.valueOf(availMem / 1000L / 1000L).intValue();
        PreferenceHelper.putPref(context, prefKey, Long.valueOf(now));
      }
    } catch (Throwable throwable) {
      throwable.getMessage();
    }
    return availMemoryMb;
  }

  public static int getScreenHeight(Context context) {
    // Must match the key under which getDisplayMetricsMap stores the height.
    String heightKey = SigL360.d(594);
    if (SdkCore.getInstance().isBlocked(SigL360.d(765)))
      return 0;
    boolean enabled;
    try {
      enabled = AdIdProvider.getInstance(SdkCore.getInstance().appContext).isEnabled();
    } catch (Exception exception) {
      return 0;
    }
    if (!enabled)
      return 0;
    if (context == null)
      return 0;
    try {
      DisplayMetrics display = context.getResources().getDisplayMetrics();
      HashMap hashMap = getDisplayMetricsMap(context);
      // Prefers the real display height from getRealMetrics, which includes system decorations. It
      // falls back to getDisplayMetrics().heightPixels when the map lacks the key, as it does
      // after a failure.
      return hashMap.get(heightKey) == null ? display.heightPixels : ((Integer) hashMap.get(heightKey)).intValue();
    } catch (Exception exception) {
      exception.printStackTrace();
      return 0;
    }
  }

  public static int getScreenWidth(Context context) {
    // Must match the key under which getDisplayMetricsMap stores the width.
    String widthKey = SigL360.d(593);
    if (SdkCore.getInstance().isBlocked(SigL360.d(765)))
      return 0;
    boolean enabled;
    try {
      enabled = AdIdProvider.getInstance(SdkCore.getInstance().appContext).isEnabled();
    } catch (Exception exception) {
      return 0;
    }
    if (!enabled)
      return 0;
    if (context == null)
      return 0;
    try {
      DisplayMetrics display = context.getResources().getDisplayMetrics();
      HashMap hashMap = getDisplayMetricsMap(context);
      return hashMap.get(widthKey) == null ? display.widthPixels : ((Integer) hashMap.get(widthKey)).intValue();
    } catch (Exception exception) {
      exception.printStackTrace();
      return 0;
    }
  }

  public static String getCpuAbis() {
    // A disabled provider caches an empty string, which is checked again on the next call. Once
    // enabled, the list is kept in List.toString form, e.g. "[arm64-v8a, armeabi-v7a]".
    if (TextUtils.isEmpty(cpuAbis)) {
      if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isEnabled()) {
        cpuAbis = "";
      } else {
        cpuAbis = Arrays.asList(Build.SUPPORTED_ABIS).toString();
      }
    }
    return cpuAbis;
  }

  /**
   * The first call that passes the checks finds -1, stores 0 and returns 0 without scheduling
   * anything. The next call returns 0 and queues NetworkTypeUpdater, and a later call sees its
   * result, e.g. 9 on Wi-Fi.
   */
  public static int getNetworkType() {
    try {
      Context context = SdkCore.getInstance().appContext;
      // Blocked, disabled or context-less calls return the cache unchanged, which may still be -1.
      if (SdkCore.getInstance().isBlocked(SigL360.d(2989)))
        return networkTypeCode;
      try {
        if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isEnabled())
          return networkTypeCode;
      } catch (Exception exception) {
        return networkTypeCode;
      }
      if (context == null)
        return networkTypeCode;
      if (networkTypeCode != -1) {
        // the cached value is returned and refreshed in the background
        try {
          NetworkTypeUpdater networkTypeUpdater = new NetworkTypeUpdater(context);
          // A refresh is queued only when the pool reports no active task, so repeated calls
          // during a refresh do not pile up work.
          if (ThreadPools.getExecutor().getActiveCount() < 1) {
            ThreadPools.getExecutor().execute(networkTypeUpdater);
          }
        } catch (Throwable throwable) {
          throwable.getMessage();
        }
        return networkTypeCode;
      }
      networkTypeCode = 0;
      return 0;
    } catch (Throwable throwable) {
      throwable.getMessage();
      networkTypeCode = 0;
      return 0;
    }
  }

  /**
   * Returns height and width as Integers under the SigL360.d(594) and SigL360.d(593) keys. The map
   * is empty for a null context or when reading the display fails before the puts.
   */
  public static HashMap getDisplayMetricsMap(Context context) {
    HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
    if (context == null)
      return hashMap;
    try {
      WindowManager windowManager = (WindowManager) context.getSystemService(SigL360.d(2042));
      Display defaultDisplay = windowManager.getDefaultDisplay();
      DisplayMetrics displayMetrics = new DisplayMetrics();
      defaultDisplay.getRealMetrics(displayMetrics);
      hashMap.put(SigL360.d(594), Integer.valueOf(displayMetrics.heightPixels));
      hashMap.put(SigL360.d(593), Integer.valueOf(displayMetrics.widthPixels));
    } catch (Exception exception) {
      exception.getMessage();
    }

    return hashMap;
  }

  /** 2 for a large screen (tablet), 1 otherwise. */
  public static int getDeviceType(Context context) {
    int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    // SIZE_XLARGE is above SIZE_LARGE, so extra-large screens also give 2.
    return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
  }

  /**
   * Returns 2 only for landscape; portrait, undefined orientation, or a null context, resources or
   * configuration all give 1.
   */
  public static int getOrientation(Context context) {
    if (context != null && context.getResources() != null) {
      Configuration configuration = context.getResources().getConfiguration();
      if (configuration == null)
        return 1;
      if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        return 2;
    }
    return 1;
  }

  public static String getOsVersion() {
    if (SdkCore.getInstance().isBlocked(SigL360.d(6269)))
      return "";
    boolean enabled;
    try {
      enabled = AdIdProvider.getInstance(SdkCore.getInstance().appContext).isEnabled();
    } catch (Exception exception) {
      return "";
    }
    if (!enabled)
      return "";
    // Caches whatever NumberText.toText returns for the SDK level; an empty result is computed
    // again on the next call.
    if (TextUtils.isEmpty(cachedOsVersion)) {
      int sdkInt;
      try {
        sdkInt = Build.VERSION.SDK_INT;
      } catch (Exception exception) {
        exception.printStackTrace();
        sdkInt = 0;
      }
      cachedOsVersion = NumberText.toText(sdkInt, "");
    }
    return cachedOsVersion;
  }

  public static String getDeviceName() {
    if (SdkCore.getInstance().isBlocked(SigL360.d(6273)))
      return "";
    boolean enabled;
    try {
      enabled = AdIdProvider.getInstance(SdkCore.getInstance().appContext).isEnabled();
    } catch (Exception exception) {
      return "";
    }
    if (!enabled)
      return "";
    // Not cached; manufacturer and model are joined by the SigL360.d(823) string.
    return Build.MANUFACTURER + SigL360.d(823) + Build.MODEL;
  }

  /**
   * Looks up an ID stored under a key made from boot time and total memory. On a miss it encrypts
   * a JSON of those two values with AesEncryptor and saves the result. Because the key includes
   * boot time, a reboot usually gives a new key and a new entry; any exception returns the empty
   * string or the value read so far.
   */
  public static String getDeviceId() {
    String separator = SigL360.d(638);
    String keyPrefix = SigL360.d(50961);
    String deviceId = "";
    try {
      Context context = SdkCore.getInstance().appContext;
      long TOTAL_MEMORY = 0L;
      long ELAPSED_REALTIME;

      // boot time, rounded down to ten milliseconds
      try {
        long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        if (bootTime > 0L) {
          // Example: a wall clock of 987,654 ms minus 12,345 ms since boot gives 975,309, stored
          // as 975,300, so small differences between the two clock reads usually give the same
          // key.
          ELAPSED_REALTIME = bootTime / 10L * 10L;
        } else {
          ELAPSED_REALTIME = 0L;
        }
      } catch (Exception exception) {
        ELAPSED_REALTIME = 0L;
      }

      Context appContext = SdkCore.getInstance().appContext;
      if (appContext != null) {
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(SigL360.d(139));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        TOTAL_MEMORY = memoryInfo.totalMem;
      }

      // The key is the prefix, boot time, separator, total memory and separator, e.g. prefix +
      // "975300" + separator + "4000000000" + separator.
      String FINAL_DEVICE_ID = new StringBuilder(keyPrefix).append(ELAPSED_REALTIME).append(separator).append(TOTAL_MEMORY).append(separator).toString();
      deviceId = (String) PreferenceHelper.getPref(context, FINAL_DEVICE_ID, "");
      if (TextUtils.isEmpty(deviceId)) {
        JSONObject json = new JSONObject();
        try {
          // Three of the five entries are empty strings; only total memory and boot time vary.
          json.put(SigL360.d(21), "");
          json.put(SigL360.d(1843), String.valueOf(TOTAL_MEMORY));
          json.put(SigL360.d(5286), String.valueOf(ELAPSED_REALTIME));
          json.put(SigL360.d(704), "");
          json.put(SigL360.d(5287), "");
        } catch (Exception exception) {
          exception.printStackTrace();
        }

        // If encrypt returns null, that null is passed to putPref and returned.
        deviceId = AesEncryptor.encrypt(json.toString());
        PreferenceHelper.putPref(context, FINAL_DEVICE_ID, deviceId);
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return deviceId;
  }

  public static int getTotalMemoryMb() {
    String prefKey = SigL360.d(50962);
    if (!AdIdProvider.getInstance(SdkCore.getInstance().appContext).isEnabled())
      return 0;
    // Reloads only while the cached value is below 1, so a positive size is kept for the rest of
    // the process. A stored 0, e.g. from a missing context, is read again only after 30 minutes.
    if (totalMemoryMb < 1) {
      try {
        Context context = SdkCore.getInstance().appContext;
        long totalMem = 0L;
        long lastUpdate = ((Long) PreferenceHelper.getPref(context, prefKey, Long.valueOf(0L))).longValue();
        long now = System.currentTimeMillis();
        // refreshed at most every 30 minutes unless nothing is known yet
        if (now - lastUpdate > 1800000L || totalMemoryMb == -1) {
          Context appContext = SdkCore.getInstance().appContext;
          if (appContext != null) {
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService(SigL360.d(139));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            totalMem = memoryInfo.totalMem;
          }
          // Decimal megabytes: 8,000,000,000 bytes give 8000.
          totalMemoryMb = Long.valueOf(totalMem / 1000L / 1000L).intValue();
          PreferenceHelper.putPref(context, prefKey, Long.valueOf(now));
        }
      } catch (Throwable throwable) {
        throwable.getMessage();
      }
    }
    return totalMemoryMb;
  }

  /**
   * Returns 1 when getVpnFlag equals the SigL360.d(21) string; otherwise 2 when
   * getPropertyEqualsFlag does, a check that is skipped when isFeatureDisabled is true for
   * SigL360.d(6298); otherwise 0. Any exception gives 0, and the result is also left in simState.
   */
  public static int getSimState() {
    String sentinel = SigL360.d(21);
    try {
      if (TextUtils.equals(sentinel, com.belrenor.device2.DeviceUtils2.getVpnFlag(SdkCore.getInstance().appContext))) {
        simState = 1;
      } else {
        Context context = SdkCore.getInstance().appContext;
        String stateValue = com.belrenor.device2.DeviceUtils2.isFeatureDisabled(SigL360.d(6298)) ? "" : com.belrenor.device2.DeviceUtils2.getPropertyEqualsFlag(context);
        if (TextUtils.equals(sentinel, stateValue)) {
          simState = 2;
        } else {
          simState = 0;
        }
      }
    } catch (Exception e) {
      simState = 0;
      e.getMessage();
    }

    return simState;
  }
}
