/*
 * Enforces a minimum time between requests for an offer or a placement. Each check defers to
 * RateLimiter first. Unless SdkCore needs a refresh or the minimum interval is -1, it then
 * compares the last request time stored in preferences with now. It returns 3 when too little time
 * has passed, otherwise NO_LIMIT.
 */
package com.brilano.sdk.core.check;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.config.PlacementConfig;

import support.text.ConcatBuilder;

public final class IntervalGuard {
   private static IntervalGuard instance;
   private final String prefix = SigL360.d(32154);

   /**
    * A null offer returns 3 and so blocks the request. The stored time is read under the prefix,
    * key, a separator and the offer name. A missing entry reads as 0, so the elapsed time is huge
    * and the request passes. Example: minInterval 30000 with the last request 10 s ago gives 10000
    * < 30000, so 3.
    */
   public static int checkRequestInterval(String key, AdOffer offer) {
      if (offer == null) {
         return 3;
      } else {
         int result = RateLimiter.getInstance(SdkCore.getInstance().getContext()).checkIdNameLimit(String.valueOf(offer.getId()), offer.getName(), String.valueOf(offer.getLevel()), offer.getMinInterval());
         if (result != RateLimiter.NO_LIMIT) {
            return result;
         } else if (SdkCore.getInstance().needsRefresh()) {
            return RateLimiter.NO_LIMIT;
         } else if (offer.getMinInterval() == -1L) {
            return RateLimiter.NO_LIMIT;
         } else {
            Context context = SdkCore.getInstance().getContext();
            String prefKey = ConcatBuilder.start(SigL360.d(32154), key, SigL360.d(638)).append(offer.getName()).toString();
            long lastTime = PreferenceStore.getLong(context, SigL360.d(16461), prefKey, 0L);
            // A stored time in the future does not block the request
            if (System.currentTimeMillis() - lastTime < 0L) {
               offer.getName();
               return RateLimiter.NO_LIMIT;
            } else {
               return System.currentTimeMillis() - lastTime < offer.getMinInterval() ? 3 : RateLimiter.NO_LIMIT;
            }
         }
      }
   }

   /**
    * Placement version of checkRequestInterval, keyed by prefix plus key only. String.valueOf
    * turns a null key into the text "null" instead of failing.
    */
   public static int checkRuleInterval(String key, PlacementConfig config) {
      if (config == null) {
         return 3;
      } else {
         int result = RateLimiter.getInstance(SdkCore.getInstance().getContext()).checkNameLimit(key, String.valueOf(config.getId()), config.getMinInterval());
         if (result != RateLimiter.NO_LIMIT) {
            return result;
         } else if (SdkCore.getInstance().needsRefresh()) {
            return RateLimiter.NO_LIMIT;
         } else if (config.getMinInterval() == -1L) {
            return RateLimiter.NO_LIMIT;
         } else {
            Context context = SdkCore.getInstance().getContext();
            String keyValue = String.valueOf(key);
            String prefKey = SigL360.d(32154).concat(keyValue);
            long lastTime = PreferenceStore.getLong(context, SigL360.d(16461), prefKey, 0L);
            if (System.currentTimeMillis() - lastTime < 0L) {
               return RateLimiter.NO_LIMIT;
            } else {
               return System.currentTimeMillis() - lastTime < config.getMinInterval() ? 3 : RateLimiter.NO_LIMIT;
            }
         }
      }
   }

   private static void release() {
   }

   private static void reset() {
   }

   public static IntervalGuard getInstance() {
      if (instance == null) {
         instance = new IntervalGuard();
      }

      return instance;
   }
}
