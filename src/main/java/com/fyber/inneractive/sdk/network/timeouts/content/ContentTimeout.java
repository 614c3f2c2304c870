/*
 * Builds the retry plan for loading ad content. It resolves a total content timeout from the unit
 * timeout feature, then subtracts the caller's retryBudget and the maximum retry delay to get the
 * budget, and computeAttempts derives the retry count and step from that. The per-attempt timeout
 * and both delays are read from configuration only when the content timeout exceeds retryBudget.
 * Whatever the budget has left after every round and delay is kept in spareBudget.
 */
package com.fyber.inneractive.sdk.network.timeouts.content;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.config.global.features.UnitTimeoutFeature;
import com.fyber.inneractive.sdk.network.timeouts.TimeoutPolicy;
import com.fyber.inneractive.sdk.util.IAlog;

import evbelor.vfito.NameJoiner;

public final class ContentTimeout extends TimeoutPolicy {
    /**
     * Budget left over after all rounds and delays; it stays 0 when there are no retries.
     */
    public int spareBudget = 0;

    public ContentTimeout(String contentKey, String contentPrefix, int retryBudget, boolean specificConfig, String spotResolver, GlobalConfig info) {
        int maxRetryDelay2;
        UnitTimeoutFeature timeouts = (UnitTimeoutFeature) info.getFeature(UnitTimeoutFeature.class);
        Boolean enabled2 = timeouts.getBoolean(StringDecoder.decode(60145));
        boolean z = false;
        // A missing flag counts as enabled.
        this.enabled = enabled2 == null ? true : enabled2.booleanValue() ? true : z;
        // The total content timeout is chosen in this order: the specific-config value; then the
        // spot's base value when spotResolver is non-empty; otherwise a keyed override, which
        // defaults to 30000 for interstitial or rewarded keys and 10000 for the rest.
        int contentTimeout = 10000;
        if (specificConfig) {
            contentTimeout = timeouts.getTimeoutMillis(contentKey, spotResolver);
        } else if (!TextUtils.isEmpty(spotResolver)) {
            contentTimeout = timeouts.getBaseTimeoutMillis(contentKey, spotResolver);
        } else {
            String key = NameJoiner.concat(contentKey, StringDecoder.decode(60146));
            if (UnitTimeoutFeature.isInterstitialOrRewarded(contentKey)) {
                contentTimeout = 30000;
            }
            Integer itfContentTimeout = timeouts.getInt(key);
            if (itfContentTimeout != null) {
                contentTimeout = itfContentTimeout.intValue();
            }
        }
        // Otherwise the timeout and both delays keep their 0 defaults, budget clamps to 0, and
        // computeAttempts yields no retries.
        if (contentTimeout > retryBudget) {
            String path = contentKey;
            String sspId = contentPrefix;
            String spotId = spotResolver;
            // Without a spot id, the minimum delay and timeout come from keys built from path and
            // sspId, and the maximum delay from a global key. The defaults are 100, 300, and 20000
            // for interstitial or rewarded or 10000 for the rest.
            if (TextUtils.isEmpty(spotId)) {
                int retryInterval = 300;
                Integer maxRetryDelayADN = timeouts.getInt(UnitTimeoutFeature.join(path, sspId, StringDecoder.decode(12862)));
                this.minRetryDelay = maxRetryDelayADN != null ? maxRetryDelayADN.intValue() : 100;
                Integer maxRetryDelayADN2 = timeouts.getInt(UnitTimeoutFeature.join(StringDecoder.decode(2793), StringDecoder.decode(7619)));
                if (maxRetryDelayADN2 != null) {
                    retryInterval = maxRetryDelayADN2.intValue();
                }
                this.maxRetryDelay = retryInterval;
                Integer timeoutOverride = timeouts.getInt(UnitTimeoutFeature.join(path, sspId, StringDecoder.decode(60147)));
                if (timeoutOverride == null) {
                    timeoutOverride = UnitTimeoutFeature.isInterstitialOrRewarded(path) ? 20000 : 10000;
                }
                this.timeout = timeoutOverride.intValue();
            } else {
                // With a spot id, each value is looked up first under a key carrying the
                // normalized spot id and then under its generic counterpart. The fallbacks are
                // 100, 300, and 20000 or 10000.
                int retryMultiplier = 100;
                Integer maxRetryDelayADN3 = timeouts.getInt(UnitTimeoutFeature.join(StringDecoder.decode(12862), StringDecoder.decode(28342)));
                if (maxRetryDelayADN3 != null) {
                    retryMultiplier = maxRetryDelayADN3.intValue();
                }
                Integer minRetryDelay2 = timeouts.getInt(UnitTimeoutFeature.join(path, sspId, StringDecoder.decode(12862), UnitTimeoutFeature.normalizeKey(spotId)));
                if (minRetryDelay2 == null) {
                    minRetryDelay2 = retryMultiplier;
                }
                this.minRetryDelay = minRetryDelay2.intValue();
                int attempts2 = 300;
                Integer refreshRate = timeouts.getInt(UnitTimeoutFeature.join(StringDecoder.decode(2793), StringDecoder.decode(7619), StringDecoder.decode(28342)));
                if (refreshRate != null) {
                    attempts2 = refreshRate.intValue();
                }
                Integer maxRetryDelayADN4 = timeouts.getInt(UnitTimeoutFeature.join(StringDecoder.decode(2793), StringDecoder.decode(7619), UnitTimeoutFeature.normalizeKey(spotId)));
                if (maxRetryDelayADN4 == null) {
                    maxRetryDelayADN4 = Integer.valueOf(attempts2);
                }
                this.maxRetryDelay = maxRetryDelayADN4.intValue();
                Integer contentTimeout2 = timeouts.getInt(UnitTimeoutFeature.join(path, sspId, StringDecoder.decode(60147), UnitTimeoutFeature.normalizeKey(spotId)));
                if (contentTimeout2 == null) {
                    contentTimeout2 = timeouts.getInt(UnitTimeoutFeature.join(path, sspId, StringDecoder.decode(60147), StringDecoder.decode(28342)));
                    if (contentTimeout2 == null) {
                        contentTimeout2 = Integer.valueOf(UnitTimeoutFeature.isInterstitialOrRewarded(path) ? 20000 : 10000);
                    }
                }
                this.timeout = contentTimeout2.intValue();
            }
            maxRetryDelay2 = retryBudget;
        } else {
            maxRetryDelay2 = retryBudget;
        }
        Object[] objArr = {IAlog.logTag(ContentTimeout.class), Integer.valueOf(maxRetryDelay2), Integer.valueOf(contentTimeout), Integer.valueOf((contentTimeout - maxRetryDelay2) - this.maxRetryDelay)};
        IAlog.debug(StringDecoder.decode(60148), objArr);
        // Example: content timeout 10000, retryBudget 2000 and maxRetryDelay 300 leave a budget of
        // 7700. With timeout 2000 and minRetryDelay 100, computeAttempts then gives step 300 and 2
        // retries.
        this.budget = Math.max((contentTimeout - maxRetryDelay2) - this.maxRetryDelay, 0);
        this.attempts = computeAttempts();
        // With no retries, the single attempt is given the whole budget.
        if (this.attempts == 0) {
            this.timeout = this.budget;
        }
        TimeoutPolicy policy = this;
        IAlog.debug(StringDecoder.decode(60149), IAlog.logTag(this), Integer.valueOf(this.attempts), 0);
        int timeLeft = this.budget;
        // Rounds 0 through attempts each cost timeout + step * i, which is 2000, 2300 and 2600 in
        // the example, leaving 800. Both delays for each retry, 2 * (100 + 300), use that up, so
        // spareBudget is 0.
        if (this.attempts > 0) {
            for (int i = 0; i <= this.attempts; i++) {
                timeLeft -= this.timeout + (policy.step * i);
            }
            this.spareBudget = Math.max(0, timeLeft - ((this.minRetryDelay * this.attempts) + (this.maxRetryDelay * this.attempts)));
        }
    }
}
