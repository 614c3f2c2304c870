/*
 * Reads and writes typed values in one app-private SharedPreferences file through a process-wide
 * singleton, with a memory cache in front of the file. Each getter checks the cache first. On a
 * miss, or when the cached value has another type, it reads the file and caches the result through
 * putCache, which caches only keys the file actually holds. putInt and putString write through to
 * the file with apply and then refresh or drop the cache entry.
 */
package com.mbridge.msdk.config.component.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreferenceCache {
   /**
    * Volatile so the double-checked locking in getInstance publishes a fully built instance to
    * other threads.
    */
   private static volatile PreferenceCache instance;
   private final Map<String, Object> cache;
   private SharedPreferences prefs;
   
   private PreferenceCache(Context context, String prefsName) {
      this.cache = new ConcurrentHashMap<>();
      
      if (context == null) {
         throw new IllegalArgumentException(StringDecoder.decode(36052));
      } else {
         // Mode 0 is Context.MODE_PRIVATE; an empty name falls back to the same default name that
         // getInstance passes.
         this.prefs = context.getSharedPreferences(
                 TextUtils.isEmpty(prefsName) ? StringDecoder.decode(86395) : prefsName, 0);
      }
   }
   
   /**
    * Only the first call's context is used; later calls return the existing instance and ignore
    * the argument. A null context on that first call throws IllegalArgumentException and leaves
    * instance null, so the next call tries again.
    */
   public static PreferenceCache getInstance(Context context) {
      if (instance == null) {
         synchronized (PreferenceCache.class) {
            if (instance == null) {
               instance = new PreferenceCache(context, StringDecoder.decode(86395));
            }
         }
      }
      
      return instance;
   }
   
   private Object getCache(String key) {
      return this.cache.get(key);
   }
   
   private void putCache(String key, Object value) {
      // ConcurrentHashMap rejects null values, so a null string is never cached and is re-read
      // from disk every time; nor is a default read for a key the prefs don't hold.
      if (!TextUtils.isEmpty(key) && value != null && this.prefs.contains(key)) {
         this.cache.put(key, value);
      }
   }
   
   public float getFloat(String key, float defaultValue) {
      if (TextUtils.isEmpty(key)) {
         return defaultValue;
      } else {
         Object cached = this.getCache(key);
         // A cached value is returned only if it has the requested type. Otherwise the file is
         // read, and the result, which is the default when the key is absent, is cached only if
         // the file holds the key.
         if (cached instanceof Float) {
            return (Float)cached;
         } else {
            float value = this.prefs.getFloat(key, defaultValue);
            this.putCache(key, value);
            return value;
         }
      }
   }
   
   public int getInt(String key, int defaultValue) {
      if (TextUtils.isEmpty(key)) {
         return defaultValue;
      } else {
         Object cached = this.getCache(key);
         if (cached instanceof Integer) {
            return (Integer)cached;
         } else {
            int value = this.prefs.getInt(key, defaultValue);
            this.putCache(key, value);
            return value;
         }
      }
   }
   
   public long getLong(String key, long defaultValue) {
      if (TextUtils.isEmpty(key)) {
         return defaultValue;
      } else {
         Object cached = this.getCache(key);
         if (cached instanceof Long) {
            return (Long)cached;
         } else {
            long value = this.prefs.getLong(key, defaultValue);
            this.putCache(key, value);
            return value;
         }
      }
   }
   
   public String getString(String key, String defaultValue) {
      if (TextUtils.isEmpty(key)) {
         return defaultValue;
      } else {
         Object cached = this.getCache(key);
         if (cached instanceof String) {
            return (String)cached;
         } else {
            String value = this.prefs.getString(key, defaultValue);
            this.putCache(key, value);
            return value;
         }
      }
   }
   
   public boolean getBoolean(String key, boolean defaultValue) {
      if (TextUtils.isEmpty(key)) {
         return defaultValue;
      } else {
         Object cached = this.getCache(key);
         if (cached instanceof Boolean) {
            return (Boolean)cached;
         } else {
            boolean value = this.prefs.getBoolean(key, defaultValue);
            this.putCache(key, value);
            return value;
         }
      }
   }
   
   public void putInt(String key, int value) {
      if (!TextUtils.isEmpty(key)) {
         SharedPreferences.Editor editor = this.prefs.edit();
         editor.putInt(key, value);
         // apply updates the in-memory preferences at once and writes to disk in the background,
         // so the contains check in putCache already sees the key and the new value is cached.
         editor.apply();
         this.putCache(key, value);
      }
   }
   
   public void putString(String key, String value) {
      if (!TextUtils.isEmpty(key)) {
         SharedPreferences.Editor editor = this.prefs.edit();
         editor.putString(key, value);
         editor.apply();
         // Writing null through the editor removes the key, so the cache entry is dropped instead
         // of keeping the old string.
         if (value == null) {
            this.cache.remove(key);
         } else {
            this.putCache(key, value);
         }
      }
   }
}
