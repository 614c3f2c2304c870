/*
 * Enforces daily and hourly impression caps. Each check asks RateLimiter first. If it reports no
 * limit and SdkCore needs no refresh, counts come from an ImpressionStats per key, plus extra
 * counts held in the limiter's maps. Those stats are cached in entries and loaded from
 * StatsKeyStore. Counters are zeroed whenever the formatted day or hour string changes, so windows
 * follow calendar days and hours, not a rolling period. A reached cap returns 2, and any throwable
 * is printed and treated as no limit.
 */
package com.brilano.sdk.core.check;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.common.AdNetworkRegistry;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.ImpressionStats;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.storage.StatsKeyStore;
import com.brilano.sdk.core.common.storage.StorageFactory;
import com.brilano.sdk.core.common.util.Schedulers2;
import com.brilano.sdk.core.config.PlacementConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public class LimitManager {
   private static volatile LimitManager instance;
   private final String tag = this.getClass().getSimpleName();
   /**
    * Shared per-key stats; getEntry is the only method that adds to it.
    */
   ConcurrentHashMap<String, ImpressionStats> entries;
   StatsKeyStore keyStore;
   SimpleDateFormat hourFormat;
   SimpleDateFormat dayFormat;
   Context context;

   /**
    * Only reached through getInstance, so the context from the first call is kept and later ones
    * are ignored.
    */
   private LimitManager(Context context) {
      this.keyStore = StatsKeyStore.getInstance(StorageFactory.getInstance(context));
      this.entries = new ConcurrentHashMap<>(3);
      this.context = context;
      this.dayFormat = new SimpleDateFormat(SigL360.d(2639));
      this.hourFormat = new SimpleDateFormat(SigL360.d(32143));
   }

   public static LimitManager getInstance(Context context) {
      if (instance == null) {
         synchronized (LimitManager.class) {
            if (instance == null) {
               instance = new LimitManager(context);
            }
         }
      }
      return instance;
   }

   /**
    * Forwards the payload's ad type with key, name and value; a null payload throws.
    */
   public static void recordLimitUse(AdRequestPayload payload, String key, String name, String value) {
      int type = payload.getAdType();
      RateLimiter.getInstance(SdkCore.getInstance().getContext()).recordEvent(type, key, name, value);
   }

   /**
    * A null config means no limit. A limit of -1 disables that cap, and with both at -1 no stats
    * are loaded. The config id is passed to getEntry as its type. Example: daily limit 10, stored
    * dayCount 8 and a limiter day extra of 2 give 10 ≥ 10, so 2.
    */
   public final int checkRateRule(PlacementConfig config, String key) {
      String separator = SigL360.d(638);

      try {
         if (config == null) {
            return RateLimiter.NO_LIMIT;
         }
         int result = RateLimiter.getInstance(SdkCore.getInstance().getContext()).checkDailyLimit(key, String.valueOf(config.getId()), config.getDailyLimit(), config.getHourlyLimit());
         if (result != RateLimiter.NO_LIMIT) {
            return result;
         }
         if (!SdkCore.getInstance().needsRefresh()) {
            if (config.getDailyLimit() == -1L && config.getHourlyLimit() == -1L) {
               return RateLimiter.NO_LIMIT;
            }

            ImpressionStats stats = this.getEntry(key, config.getId());
            int hourCount = 0;
            int dayCount;
            if (stats != null) {
               dayCount = stats.dayCount;
            } else {
               dayCount = 0;
            }

            if (stats != null) {
               hourCount = stats.hourCount;
            }

            Date date = new Date();
            // Non-numeric text from formatDay or formatHour makes parseInt throw, and the catch
            // below then lets the request pass.
            int day = Integer.parseInt(RateLimiter.formatDay(date));
            int hour = RateLimiter.hourKey(day, Integer.parseInt(RateLimiter.formatHour(date)));
            ConcurrentHashMap<String, Long> counts = RateLimiter.getInstance(SdkCore.getInstance().getContext()).nameCounts;
            if (counts != null && !counts.isEmpty()) {
               // The limiter's extra counts are keyed as prefix, then day or day and hour, then
               // separator, then key. A missing entry adds nothing.
               Long dayExtra = counts.get(new StringBuilder(SigL360.d(2356)).append(day).append(separator).append(key).toString());
               if (dayExtra != null) {
                  dayCount += dayExtra.intValue();
               }

               Long hourExtra = counts.get(new StringBuilder(SigL360.d(32144)).append(hour).append(separator).append(key).toString());
               if (hourExtra != null) {
                  hourCount += hourExtra.intValue();
               }
            }

            if (config.getDailyLimit() != -1L && dayCount >= config.getDailyLimit()) {
               return 2;
            }
            if (config.getHourlyLimit() != -1L && hourCount >= config.getHourlyLimit()) {
               return 2;
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      return RateLimiter.NO_LIMIT;
   }

   /**
    * Per-offer version of checkRateRule. Counts come from the counter for the offer name within
    * key's stats, fetched with level as the type. Extras come from extraNameCounts keyed by name.
    * A null offer throws inside the try and returns NO_LIMIT. With no stored counter the request
    * passes even when caps are set, and the hourly cap is tested first.
    */
   public final int checkRequestLimit(String key, AdOffer offer, int level) {
      String separator = SigL360.d(638);

      try {
         int id = offer.getId();
         String name = offer.getName();
         RateLimiter limiter = RateLimiter.getInstance(SdkCore.getInstance().getContext());
         String idValue = String.valueOf(id);
         String levelValue = String.valueOf(level);
         long dailyLimit = offer.getDailyLimit();
         long hourlyLimit = offer.getHourlyLimit();
         offer.getMinInterval();
         int result = limiter.checkDailyIdNameLimit(idValue, name, levelValue, dailyLimit, hourlyLimit);
         if (result != RateLimiter.NO_LIMIT) {
            return result;
         }
         if (!SdkCore.getInstance().needsRefresh()) {
            if (offer.getHourlyLimit() == -1 && offer.getDailyLimit() == -1) {
               return RateLimiter.NO_LIMIT;
            }

            ImpressionStats.ImpressionCounter counter = this.getRecord(key, offer.getName(), level);
            if (counter == null) {
               return RateLimiter.NO_LIMIT;
            }

            int dayCount = counter.dayCount;
            int hourCount = counter.hourCount;
            Date date = new Date();
            int day = Integer.parseInt(RateLimiter.formatDay(date));
            int hour = RateLimiter.hourKey(day, Integer.parseInt(RateLimiter.formatHour(date)));
            ConcurrentHashMap<String, Long> counts = RateLimiter.getInstance(SdkCore.getInstance().getContext()).extraNameCounts;
            if (counts != null && !counts.isEmpty()) {
               Long dayExtra = counts.get(new StringBuilder(SigL360.d(2356)).append(day).append(separator).append(name).toString());
               if (dayExtra != null) {
                  dayCount += dayExtra.intValue();
               }

               Long hourExtra = counts.get(new StringBuilder(SigL360.d(32144)).append(hour).append(separator).append(name).toString());
               if (hourExtra != null) {
                  hourCount += hourExtra.intValue();
               }
            }

            if (offer.getHourlyLimit() != -1 && hourCount >= offer.getHourlyLimit()) {
               return 2;
            }
            if (offer.getDailyLimit() != -1 && dayCount >= offer.getDailyLimit()) {
               return 2;
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      return RateLimiter.NO_LIMIT;
   }

   /**
    * Returns null when key has no stats or name has no counter. The counter is rolled forward in
    * place. A new day zeroes both counts and copies day and hour from the stats, while a new hour
    * on the same day zeroes only the hour count.
    */
   public final ImpressionStats.ImpressionCounter getRecord(String key, String name, int type) {
      ImpressionStats stats = this.getEntry(key, type);
      if (stats == null) {
         return null;
      } else {
         ImpressionStats.ImpressionCounter counter = stats.getCounter(name);
         if (counter == null) {
            return null;
         } else {
            // Reset the counter when the day or the hour has changed
            if (!TextUtils.equals(counter.day, stats.day)) {
               counter.day = stats.day;
               counter.dayCount = 0;
               counter.hour = stats.hour;
               counter.hourCount = 0;
            } else if (!TextUtils.equals(counter.hour, stats.hour)) {
               counter.hour = stats.hour;
               counter.hourCount = 0;
            }

            return counter;
         }
      }
   }

   /**
    * Returns the stats for key and never null. Cached stats are rolled to the current day and hour
    * before locking. On a miss, the per-key lock from AdNetworkRegistry serialises loading from
    * keyStore or building a fresh entry. Type is used only for a fresh entry. putIfAbsent makes a
    * thread that lost a race take the entry already stored.
    */
   public final ImpressionStats getEntry(String key, int type) {
      long now = System.currentTimeMillis();
      String day = formatSync(this.dayFormat, now);
      String hour = formatSync(this.hourFormat, now);
      ImpressionStats stats = this.entries.get(key);
      if (stats != null) {
         if (!TextUtils.equals(stats.day, day)) {
            stats.dayCount = 0;
            stats.day = day;
            stats.hourCount = 0;
            stats.hour = hour;
         } else if (!TextUtils.equals(stats.hour, hour)) {
            stats.hourCount = 0;
            stats.hour = hour;
         }
      }

      synchronized (AdNetworkRegistry.getInstance().lockFor(key)) {
         if (stats == null) {
            stats = this.keyStore.load(key, day, hour);
            if (stats == null) {
               stats = new ImpressionStats();
               stats.key = key;
               stats.type = type;
            }

            stats.day = day;
            stats.hour = hour;
            ImpressionStats existing = this.entries.putIfAbsent(key, stats);
            if (existing != null) {
               stats = existing;
            }
         }
      }

      return stats;
   }

   /**
    * Runs keyStore cleanup with today's day string on the shared executor; the 2 is passed to
    * execute as is.
    */
   public final void refreshDates() {
      Schedulers2.TaskExecutor.getInstance().execute(new Runnable() {
         @Override
         public final void run() {
            LimitManager.this.keyStore.cleanup(formatSync(LimitManager.this.dayFormat, System.currentTimeMillis()));
         }
      }, 2);
   }

   /**
    * Reads straight from keyStore for the current day and hour, bypassing the cached entries.
    */
   public final int[] getCounts(int type) {
      long now = System.currentTimeMillis();
      String day = formatSync(this.dayFormat, now);
      String hour = formatSync(this.hourFormat, now);
      return this.keyStore.getCounts(type, day, hour);
   }

   /**
    * SimpleDateFormat is not thread-safe, so each call locks the format instance, and both formats
    * here are used only through this method.
    */
   private static String formatSync(SimpleDateFormat format, long time) {
      synchronized (format) {
         return format.format(new Date(time));
      }
   }
}
