/*
 * Holds process-wide configuration in three static slots: a lazily created singleton, a lazily
 * built settings object, and a cache of unit configs. findUnit builds a string key from the app
 * id, a decoded string and the placement id, and returns the cached entry or null. findAndActivate
 * wraps that lookup. getSettings fills the settings slot from defaultSettings on its first call,
 * and serializeSettings turns the result into JSON.
 */
package com.belrenor.config;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.app.AccountManager;

import java.util.HashMap;

import evbelor.vfito.TextJoiner;

public final class ConfigManager {
  /**
   * The double-checked locking in getInstance depends on this field being volatile, so a second
   * thread never sees a half-built instance.
   */
  public static volatile ConfigManager instance = null;
  public static SettingsConfig settings = null;
  /**
   * Keys are the composite strings built by findUnit.
   */
  public static final HashMap unitCache = new HashMap();

  public static ConfigManager getInstance() {
    if (instance == null) {
      synchronized (ConfigManager.class) {
        if (instance == null) {
          instance = new ConfigManager();
        }
      }
    }
    return instance;
  }

  public static UnitConfig findUnit(String appId, String placementId) {
    // falls back to the account's app id when none is given
    if (TextUtils.isEmpty(appId)) {
      appId = AccountManager.getInstance().getAppId();
    }
    // The key is app id, then the decoded string, then placement id, so callers that store entries
    // must join them in this same order.
    String key = TextJoiner.join(appId, StringDecoder.decode(638), placementId);
    HashMap cache = unitCache;
    // A missing key and a key mapped to null both return null.
    return cache.containsKey(key) ? (UnitConfig) cache.get(key) : null;
  }

  public static SettingsConfig getSettings() {
    synchronized (ConfigManager.class) {
      // The settings field is not volatile, so it is read and written only under the class lock.
      if (settings == null) {
        settings = defaultSettings();
      }
      return settings;
    }
  }

  public static String serializeSettings(String key) {
    // A null key gives an empty string. Any other key gives the same JSON of the shared settings,
    // or null if toJson fails.
    return key == null ? "" : getSettings().toJson();
  }

  /**
   * These values differ in places from the SettingsConfig constructor defaults. For example,
   * pollInterval goes from 120 to 100 and spanCount from 0 to 1.
   */
  public static SettingsConfig defaultSettings() {
    SettingsConfig s = new SettingsConfig();
    s.sessionType = 1;
    s.reportEnabled = true;
    s.cacheTtl = 3600;
    s.retryInterval = 0;
    s.autoLoad = false;
    s.offlineAllowed = false;
    s.maxAge = 7200;
    s.endpoint = StringDecoder.decode(58650);
    s.priority = 1;
    s.refreshInterval = 1800;
    s.expireSeconds = 259200;
    s.timeout = 10;
    s.maxItems = 1;
    s.loadStrategy = 1;
    s.batchSize = 1;
    s.fallbackMode = 0;
    s.retryCount = 1;
    s.lastStatus = -1;
    s.mode = 0;
    s.tag = "";
    s.enabled = false;
    s.sortOrder = 0;
    s.pollInterval = 100;
    s.spanCount = 1;
    return s;
  }

  public static UnitConfig findAndActivate(String appId, String placementId) {
    UnitConfig u = findUnit(appId, placementId);
    // Only status 0 is promoted to 1, and the cached object itself is changed. Other statuses and
    // a null result pass through unchanged.
    if (u != null && u.status == 0) {
      u.status = 1;
    }
    return u;
  }
}
