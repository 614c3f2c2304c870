/*
 * Reads preload and cache settings through SettingsHelper with fallback defaults, builds cache
 * file paths, starts preloading for registered ad slots and adds cache details to request JSON.
 * isPreloadAllowed and getMaxCacheCount store their first result in static fields, so later
 * setting changes are not seen by them. callCounter is shared state: nextRequestId increments it,
 * and getRequestTimeout picks one of two timeout settings depending on whether it is still zero.
 * preloadAll works on whatever slots SlotRegistry holds, which initCache loads when preload is
 * enabled.
 */
package com.bytedance.sdk.openadsdk.component.preload;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtil2;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.common.SlotRegistry;
import com.bytedance.sdk.openadsdk.component.AdCacheManager;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.NetworkState;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import evbelor.vfito.StringCipher;

public class PreloadUtils {
  /**
   * Set on the first isPreloadAllowed call; null means the settings have not been read yet.
   */
  private static Boolean preloadEnabled;
  /**
   * Stays 0 until nextRequestId is first called, which switches getRequestTimeout to its second
   * setting.
   */
  private static AtomicInteger callCounter = new AtomicInteger(0);

  public static int getNetworkStatus() {
    if (NetworkState.connected.get()) {
      return 1;
    }
    return 2;
  }


  /**
   * Enabled only when the setting is exactly 1; a missing setting defaults to 0, which means
   * disabled.
   */
  public static boolean isPreloadEnabled() {
    int preloadEnabled = SettingsHelper.getInt(StringDecoder.decode(88395), 0) == 1 ? 1 :
            0;
    return preloadEnabled == 1;
  }


  public static int getRequestTimeout() {
    return callCounter.get() == 0
            ? SettingsHelper.getInt(StringDecoder.decode(88403),3500)
            : SettingsHelper.getInt(StringDecoder.decode(88404),3500);
  }


  /**
   * When preload is disabled this returns 1 whatever the setting says; otherwise the setting is
   * used, with 3 as its default.
   */
  public static int getPreloadCount() {
    if (!isPreloadEnabled()) {
      return 1;
    }
    return SettingsHelper.getInt(StringDecoder.decode(88365), 3);
  }

  private static Integer cachedMaxCount = null;

  /**
   * Reads the setting once and reuses it; a negative value falls back to 10, while zero is kept.
   */
  public static int getMaxCacheCount() {
    if (cachedMaxCount == null){
      cachedMaxCount = SettingsHelper.getInt(StringDecoder.decode(88396),10);

      if (cachedMaxCount < 0) {
        cachedMaxCount = 10;
      }
    }
    return cachedMaxCount;
  }


  /**
   * Both values come from the elapsed-realtime clock, so the difference is the time since this
   * process started, unaffected by wall-clock changes.
   */
  public static long getProcessUptime() {
    return SystemClock.elapsedRealtime() -
            android.os.Process.getStartElapsedRealtime();
  }

  public static File getCacheFile(String fileName) {
    File icacheDir = AdCacheManager.getInstance(AppContext.getContext()).getCacheDir();
    return new File(icacheDir, fileName);
  }

  /**
   * Settings below 60000 fall back to 3600000; for example 30000 gives 3600000, while 120000 is
   * kept.
   */
  public static int getCacheExpireTime() {
    int expireTime = SettingsHelper.getInt(StringDecoder.decode(88397),3600000);
    return expireTime < 60000 ? 3600000 : expireTime;
  }

  public static int getMaxCacheAge() {
    int age = SettingsHelper.getInt(StringDecoder.decode(88398),72000000);
    return age < 60000 ? 72000000 : age;
  }

  /**
   * Plain subtraction that can go negative, e.g. defaultVal 5000 with used time 6000 gives -1000.
   */
  public static int getRemainingTime(AdModel resource, int defaultVal) {
    return defaultVal - resource.getUsedTime();
  }

  /**
   * Builds the path as the root dir of cache dir 0, a separator, then fileName, instead of the
   * AdCacheManager directory that getCacheFile uses.
   */
  public static File getCacheFileByName(String fileName) {
    return new File(StringCipher.concat(
            new StringBuilder().append(CacheDirFactory.getICacheDir(0).getRootDir()),
                    File.separator, fileName));
  }

  /**
   * Both settings must equal 1; the combined result is computed once and kept in preloadEnabled.
   */
  public static boolean isPreloadAllowed() {
    if (preloadEnabled == null){
      boolean deviceEnabled = SettingsHelper.getInt(StringDecoder.decode(88399),0) == 1 ? true : false;
      boolean configEnabled = SettingsHelper.getInt(StringDecoder.decode(42411),0) == 1 ? true : false;

      preloadEnabled = deviceEnabled && configEnabled;
    }
    return preloadEnabled;
  }

  public static String getCacheDirPath() {
    File icacheDir = AdCacheManager.getInstance(AppContext.getContext()).getCacheDir();
    return icacheDir.getAbsolutePath();
  }

  public static void preloadAll(int scene) {
    if (!isPreloadEnabled()) {
      return;
    }

    Map<String, AdSlot> exts = SlotRegistry.getInstance().getSlots();
    if (exts == null || exts.size() == 0) {
      return;
    }

    int length = exts.size();

    for (AdSlot codeId :
            exts.values()) {
      if (codeId != null) {
        // Slots that already carry bid adm content are skipped; only the others get the scene set
        // and are preloaded.
        if (TextUtils.isEmpty(codeId.getBidAdm())) {
          // Failures are caught per slot, so one failing slot does not stop the loop over the
          // rest.
          try {
            codeId.setCacheScene(scene);
            AdCacheManager.getInstance(AppContext.getContext()).preload(codeId);
          } catch (Throwable e) {
            codeId.toString();
          }

        }
      }
    }
  }


  /**
   * Any exception from cache init or slot loading is swallowed, so callers never see a failure.
   */
  public static void initCache(Context context) {
    try {
      AdCacheManager.getInstance(context).init();
      if (isPreloadEnabled()) {
        SlotRegistry.getInstance().loadSlots();
      }
    } catch (Throwable ignored) {

    }
  }

  /**
   * A null file is ignored and errors during deletion are swallowed.
   */
  public static void deleteCache(File file) {
    if (file == null) {
      return;
    }

    try {
      LogUtil2.delete(file);
    } catch (Throwable ignored) {

    }
  }

  public static void attachCacheInfo(JSONObject jsonObject,
                                     int cacheScene,
                                     boolean isLow) {
    try {
      String configName = AdConfigManager.getInstance().getVersionName();
      int configCode = AdConfigManager.getInstance().getVersionCode();
      // If this nested object is missing, getJSONObject throws, nothing is added, and the error is
      // only logged.
      JSONObject payload = jsonObject.getJSONObject(StringDecoder.decode(8678));
      JSONObject cacheInfo = new JSONObject();
      cacheInfo.put(StringDecoder.decode(5416), configName);

      // With isLow, the second field is written only when the version code is nonzero, and it gets
      // a fixed value; otherwise it is a prefix followed by the version code.
      if (isLow) {
        if (AdConfigManager.getInstance().getVersionCode() != 0) {
          cacheInfo.put(StringDecoder.decode(42389), StringDecoder.decode(88400));
        }
      } else {
        cacheInfo.put(StringDecoder.decode(42389),  StringDecoder.decode(565) + configCode);
      }

      payload.put(StringDecoder.decode(42390), cacheInfo);
      JSONObject extraInfo = payload.optJSONObject(StringDecoder.decode(4215));
      // An existing extra-info object is left untouched; a new one with the scene's cache setting
      // is created only when absent.
      if (extraInfo == null) {
        extraInfo = new JSONObject();

        extraInfo.put(StringDecoder.decode(13729),
                 AppContext.getSettings().getCacheSetting(String.valueOf(cacheScene)));

        payload.put(StringDecoder.decode(4215), extraInfo);
      }
    } catch (Exception e) {
      LogUtils2.error(StringDecoder.decode(88401), e.getMessage());
    }
  }

  /**
   * Returns 1 on the first call; every call also changes which timeout getRequestTimeout reads.
   */
  public static int nextRequestId() {
    return callCounter.incrementAndGet();
  }

  public static boolean isPreloadRequested(AdSlot adSlot) {
    if (adSlot == null){
      return false;
    }

    Map map = adSlot.getRequestExtraMap();
    if (map == null) {
      return false;
    }

    Object o = map.get(StringDecoder.decode(88402));
    // The value is compared by reference with Boolean.TRUE, so a missing key or a non-Boolean
    // value gives false.
    return o == Boolean.TRUE;
  }

  /**
   * True only when the cache mode setting is 1.
   */
  public static boolean isDirectPreload() {
    return AppContext.getSettings().getCacheMode() == 1;
  }
}
