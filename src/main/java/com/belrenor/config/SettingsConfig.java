/*
 * Holds one settings record as mutable public fields plus final fields fixed by the constructor.
 * ConfigManager.defaultSettings overwrites most of the mutable fields after construction. toJson
 * renders the record as a JSON string, mixing field values with constant placeholder values under
 * decoded key names, and returns null on failure. refreshSettings only touches the singletons so
 * that the shared settings exist.
 */
package com.belrenor.config;

import com.StringDecoder;
import com.belrenor.app.AccountManager;
import com.belrenor.keys.ConfigKeys;

import java.util.ArrayList;

import org.json.JSONObject;

public final class SettingsConfig {
  public int expireSeconds;
  public int pollInterval;
  public long refreshInterval;
  public long retryInterval;
  public long maxAge;
  public int priority;
  public long cacheTtl;
  public boolean reportEnabled;
  public long timeout;
  public String endpoint;
  public boolean autoLoad;
  public boolean enabled;
  public boolean offlineAllowed;
  public String tag;
  public int spanCount;
  public int maxItems;
  public int sessionType;
  public int loadStrategy;
  public int batchSize;
  public int fallbackMode;
  public int retryCount;
  public int lastStatus;
  public int mode;
  public int sortOrder;
  /**
   * These final fields are set once in the constructor. Of them, only maxRetries and version
   * appear in toJson.
   */
  public final String userAgent;
  public final String locale;
  public final int maxSize;
  public final int maxRetries;
  public final int duration;
  public final int threadCount;
  public final int version;
  public final String region;
  public final int startIndex;

  /**
   * Calls the singletons for their side effects. Through ConfigManager.getSettings this creates
   * the shared settings if none exist yet. It returns an empty string whether or not a call
   * throws.
   */
  public static String refreshSettings() {
    try {
      ConfigManager.getInstance();
      AccountManager.getInstance().getAppId();
      ConfigManager.getSettings();
      return "";
    } catch (Throwable ignored) { return ""; }
  }

  public String toString() {
    // Joins a decoded prefix, sessionType, a second decoded string and autoLoad into one string.
    return new StringBuilder(StringDecoder.decode(58648)).append(sessionType).append(StringDecoder.decode(58649)).append(autoLoad).toString();
  }

  /**
   * Any Throwable from building the object, such as a JSONException, makes this return null
   * instead of a string. ConfigManager.serializeSettings passes that null on.
   */
  public final String toJson() {
    try {
      JSONObject config = new JSONObject();
      // With Android's JSONObject, putting a null value removes the mapping, so this key and the
      // other null-valued keys do not appear in the output.
      config.put(StringDecoder.decode(22707), null);
      config.put(StringDecoder.decode(58628), 0L);
      config.put(StringDecoder.decode(49849), this.sessionType);
      config.put(StringDecoder.decode(58629), 0);
      config.put(StringDecoder.decode(8392), false);
      config.put(StringDecoder.decode(49852), this.reportEnabled);
      config.put(StringDecoder.decode(49846), this.cacheTtl);
      config.put(StringDecoder.decode(49853), this.retryInterval);
      config.put(StringDecoder.decode(49854), this.autoLoad);
      config.put(StringDecoder.decode(49856), this.offlineAllowed);
      config.put(StringDecoder.decode(49844), this.maxAge);
      config.put(StringDecoder.decode(58630), 0L);
      config.put(StringDecoder.decode(49885), this.timeout);
      config.put(StringDecoder.decode(58631), 0);
      config.put(StringDecoder.decode(58632), 0);
      config.put(ConfigKeys.objectKey, null);
      config.put(StringDecoder.decode(49847), this.endpoint);
      config.put(StringDecoder.decode(49859), this.priority);
      config.put(StringDecoder.decode(49862), this.refreshInterval);
      config.put(StringDecoder.decode(49845), 0);
      config.put(StringDecoder.decode(58633), 0L);
      config.put(StringDecoder.decode(58634), 0);
      config.put(StringDecoder.decode(58635), 0L);
      config.put(StringDecoder.decode(58636), 0);
      // maxRetries and version are final, so this always writes the constructor values 3 and 1.
      config.put(StringDecoder.decode(58637), this.maxRetries);
      config.put(StringDecoder.decode(58638), this.version);
      config.put(StringDecoder.decode(58639), 0);
      config.put(StringDecoder.decode(58640), 0);
      config.put(StringDecoder.decode(43035), 0);
      config.put(StringDecoder.decode(49869), this.expireSeconds);
      config.put(ConfigKeys.countKey, 0);
      config.put(StringDecoder.decode(58641), 0);
      config.put(StringDecoder.decode(58642), 0);
      config.put(StringDecoder.decode(12023), null);
      config.put(StringDecoder.decode(8339), 0);
      config.put(StringDecoder.decode(16342), 0);
      config.put(StringDecoder.decode(49426), 0);
      config.put(StringDecoder.decode(58643), 0);
      config.put(StringDecoder.decode(49863), this.maxItems);
      config.put(StringDecoder.decode(49864), this.loadStrategy);
      config.put(StringDecoder.decode(49865), this.batchSize);
      config.put(StringDecoder.decode(13615), this.fallbackMode);
      config.put(StringDecoder.decode(49866), this.retryCount);
      config.put(StringDecoder.decode(49683), this.lastStatus);
      config.put(StringDecoder.decode(58644), "");
      config.put(StringDecoder.decode(58645), 2);
      config.put(StringDecoder.decode(58646), 86400);
      config.put(StringDecoder.decode(49876), this.mode);
      config.put(StringDecoder.decode(49843), this.tag);
      config.put(StringDecoder.decode(49878), this.pollInterval);
      config.put(StringDecoder.decode(58647), 10);
      config.put(StringDecoder.decode(49684), this.enabled);
      config.put(StringDecoder.decode(49888), this.sortOrder);
      config.put(StringDecoder.decode(23376), this.spanCount);
      return config.toString();
    } catch (Throwable t) { t.getMessage(); return null; }
  }

  /**
   * Fields not assigned here take Java defaults until defaultSettings runs. For example,
   * reportEnabled is false, cacheTtl is 0 and endpoint is null.
   */
  public SettingsConfig() {
    new ArrayList();
    this.pollInterval = 120;
    this.mode = 0;
    this.enabled = false;
    this.loadStrategy = 1;
    this.tag = "";
    this.sortOrder = 0;
    this.batchSize = 1;
    this.locale = "";
    this.region = "";
    this.userAgent = "";
    this.startIndex = 1;
    this.version = 1;
    this.duration = 600;
    this.threadCount = 3;
    this.maxRetries = 3;
    this.maxSize = 10;
    this.spanCount = 0;
    this.maxItems = 1;
    this.lastStatus = 0;
    this.retryCount = 1;
    this.fallbackMode = 0;
  }
}
