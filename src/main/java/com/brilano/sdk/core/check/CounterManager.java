/*
 * Counts and caps how often offers and placements are requested. The static methods pass each
 * event (request, success, failure, rule use) straight to the RateLimiter singleton. The two
 * instance checks ask RateLimiter first. Only when it answers NO_LIMIT and SdkCore reports no
 * pending refresh do they fall back to windowed counters kept here. Those counters are cached in
 * two maps and persisted through PreferenceStore under one preferences name, so a count outlives
 * the process.
 */
package com.brilano.sdk.core.check;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.CountEntry;
import com.brilano.sdk.core.common.config2.CountRecord;
import com.brilano.sdk.core.common.config2.CountResult;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.config.PlacementConfig;

import java.util.concurrent.ConcurrentHashMap;

import evbelor.vfito.TextJoiner;

public class CounterManager {
   /**
    * Volatile so the double-checked locking in getInstance never hands out a partly built
    * instance.
    */
   private static volatile CounterManager instance;
   final String keyPrefix = SigL360.d(16762);
   /**
    * Window counters keyed by the string from buildKey, loaded lazily from preferences on first
    * lookup and then kept; checkRuleCount reads dailyCounts and checkRequestCount reads
    * hourlyCounts.
    */
   ConcurrentHashMap<String, CountEntry> dailyCounts = new ConcurrentHashMap<>();
   ConcurrentHashMap<String, CountEntry> hourlyCounts = new ConcurrentHashMap<>();

   /**
    * A null context or an empty key gives NO_LIMIT without consulting the limiter.
    */
   public static int getCount(Context context, String key) {
      return context != null && !TextUtils.isEmpty(key) ? RateLimiter.getInstance(context).checkUserLimit(key) : RateLimiter.NO_LIMIT;
   }

   /**
    * Null input yields null, not an empty result, so callers must handle null.
    */
   public static CountResult getRequestCount(Context context, AdOffer offer) {
      return context != null && offer != null ? RateLimiter.getInstance(context).getRecord(offer) : null;
   }

   public static CounterManager getInstance() {
      if (instance == null) {
         synchronized (CounterManager.class) {
            if (instance == null) {
               instance = new CounterManager();
            }
         }
      }
      return instance;
   }

   /**
    * An empty name returns the key unchanged, which is what checkRuleCount relies on by passing
    * ""; otherwise the name follows a separator.
    */
   private static String buildKey(String key, String name) {
      return TextUtils.isEmpty(name) ? key : TextJoiner.join(key, SigL360.d(638), name);
   }

   /**
    * Adds one to the counter for key, first starting a fresh window if the current one is older
    * than period. Example: period 3600000 ms and startTime two hours ago resets startTime to now
    * and count to 0, then count becomes 1. A non-positive limit or period, a null map or an empty
    * key or preferences name makes it do nothing. The whole entry is written back after every
    * increment.
    */
   private static void updateCount(Context context, int limit, long period, String prefsName, String key, ConcurrentHashMap<String, CountEntry> counts) {
      if (limit > 0 && period > 0L && counts != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(prefsName)) {
         CountEntry entry = counts.get(key);
         if (entry == null) {
            String saved = PreferenceStore.getString(context, prefsName, key, "");
            entry = new CountEntry();
            if (!TextUtils.isEmpty(saved)) {
               entry.parse(saved);
            }

            counts.put(key, entry);
         }

         // Start a new window once the period has elapsed
         if (System.currentTimeMillis() - entry.startTime > period) {
            entry.startTime = System.currentTimeMillis();
            entry.count = 0;
         }

         ++entry.count;
         PreferenceStore.putString(context, prefsName, key, entry.toString());
      }
   }

   /**
    * Updates the offer's record in RateLimiter, then counts a request against the offer's
    * frequency count and period, keyed by id, name and level as text.
    */
   public static void recordRequest(Context context, AdOffer offer, String key) {
      if (context != null && offer != null && !TextUtils.isEmpty(key)) {
         if (!TextUtils.isEmpty(key)) {
            RateLimiter.getInstance(context).updateRecord(offer);
         }

         int limit = offer.getFrequencyCount();
         long period = offer.getFrequencyPeriod();
         String name = offer.getName();
         int id = offer.getId();
         int level = offer.getLevel();
         RateLimiter.getInstance(context).countIdRequest(limit, period, id, name, String.valueOf(level));
      }
   }

   /**
    * Tells whether the window for key has reached limit, without incrementing. The stored count is
    * topped up with a limiter counter found by name, from keyCounters for scope 0 or scopeCounters
    * for scope 1; any other scope adds nothing. An expired window is not reset here, only reported
    * as not exceeded.
    */
   private static boolean isCountExceeded(Context context, int limit, long period, String prefsName, String key, ConcurrentHashMap<String, CountEntry> counts, String name, int scope) {
      if (limit > 0 && period > 0L && counts != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(prefsName)) {
         CountEntry entry = counts.get(key);
         if (entry == null) {
            entry = new CountEntry();
            String saved = PreferenceStore.getString(context, prefsName, key, "");
            if (!TextUtils.isEmpty(saved)) {
               entry.parse(saved);
            }

            counts.put(key, entry);
         }

         int count = entry.count;
         long startTime = entry.startTime;
         long now = System.currentTimeMillis();
         // Add counts reported by the limiter when both lie within the period
         if (scope == 0) {
            ConcurrentHashMap<String, CountRecord> records = RateLimiter.getInstance(SdkCore.getInstance().getContext()).keyCounters;
            if (records != null && !TextUtils.isEmpty(name)) {
               CountRecord record = records.get(name);
               if (record != null && now - startTime <= period && now - record.getTimestamp() <= period) {
                  count += record.count;
               }
            }
         } else if (scope == 1) {
            ConcurrentHashMap<String, CountRecord> records = RateLimiter.getInstance(SdkCore.getInstance().getContext()).scopeCounters;
            if (records != null && !TextUtils.isEmpty(name)) {
               CountRecord record = records.get(name);
               if (record != null && now - startTime <= period && now - record.getTimestamp() <= period) {
                  count += record.count;
               }
            }
         }

         // Example: limit 3, period 60000, stored count 2, window begun 10 s ago, limiter record
         // of 1 set 5 s ago: count is 3, 3 ≥ 3 and 10000 ≤ 60000, so true. Had the window begun 70
         // s ago, nothing is added and the age test fails, so false.
         if (count >= limit && System.currentTimeMillis() - startTime <= period) {
            return true;
         }
      }
      return false;
   }

   public static void recordSuccess(Context context, AdOffer offer) {
      if (context != null && offer != null) {
         RateLimiter.getInstance(context).removeRecord(offer);
      }
   }

   /**
    * The key is only checked for emptiness; the offer alone is saved.
    */
   public static void recordFailure(Context context, AdOffer offer, String key) {
      if (context != null && offer != null && !TextUtils.isEmpty(key)) {
         RateLimiter.getInstance(context).saveRecord(offer);
      }
   }

   public static void recordRule(Context context, String key, PlacementConfig config) {
      if (context != null && config != null && !TextUtils.isEmpty(key)) {
         int limit = config.getFrequencyCount();
         long period = config.getFrequencyPeriod();
         RateLimiter.getInstance(context).countRequest(limit, period, key, config.getId());
      }
   }

   private static void clearRequest(Context context, AdOffer offer, String key) {
      if (context != null && offer != null && !TextUtils.isEmpty(key)) {
         RateLimiter.getInstance(context).updateRecord(offer);
      }
   }

   /**
    * Returns RateLimiter's result when it reports a limit. Otherwise it returns 18 if the local
    * hourlyCounts window for key plus offer name is full, else NO_LIMIT. While SdkCore needs a
    * refresh the local window is skipped and the request passes.
    */
   public final int checkRequestCount(Context context, AdOffer offer, String key, int level) {
      if (context != null && offer != null && !TextUtils.isEmpty(key)) {
         int limit = offer.getFrequencyCount();
         long period = offer.getFrequencyPeriod();
         String name = offer.getName();
         String countKey = buildKey(key, name);
         int id = offer.getId();
         int result = RateLimiter.getInstance(context).checkIdLimit(limit, period, id, name, String.valueOf(level));
         if (result == RateLimiter.NO_LIMIT) {
            if (SdkCore.getInstance().needsRefresh()) {
               return RateLimiter.NO_LIMIT;
            } else {
               ConcurrentHashMap<String, CountEntry> counts = this.hourlyCounts;
               return isCountExceeded(context, limit, period, SigL360.d(16749), countKey, counts, name, 1) ? 18 : RateLimiter.NO_LIMIT;
            }
         } else {
            return result;
         }
      } else {
         return RateLimiter.NO_LIMIT;
      }
   }

   /**
    * Same flow for a placement: checkKeyLimit first, then dailyCounts with scope 0 and the plain
    * key, returning 8 when the local window is full.
    */
   public final int checkRuleCount(Context context, String key, PlacementConfig config) {
      if (context != null && config != null && !TextUtils.isEmpty(key)) {
         int limit = config.getFrequencyCount();
         long period = config.getFrequencyPeriod();
         int result = RateLimiter.getInstance(context).checkKeyLimit(limit, period, key);
         if (result == RateLimiter.NO_LIMIT) {
            if (SdkCore.getInstance().needsRefresh()) {
               return RateLimiter.NO_LIMIT;
            } else {
               String countKey = buildKey(key, "");
               ConcurrentHashMap<String, CountEntry> counts = this.dailyCounts;
               return isCountExceeded(context, limit, period, SigL360.d(16749), countKey, counts, key, 0) ? 8 : RateLimiter.NO_LIMIT;
            }
         } else {
            return result;
         }
      } else {
         return RateLimiter.NO_LIMIT;
      }
   }
}
