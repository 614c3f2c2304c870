/*
 * Turns a request timeout into a retry plan whose per-attempt timeout is split between the primary
 * and secondary request. loadConfig runs the base computation, derives budget from the two shares
 * minus both retry delays, reads the per-attempt timeout, sets ratio from the two percentages and
 * calls computeAttempts. adjustTimeout then grows the attempt timeout by step and re-splits it
 * through splitTimeout, which updates primaryTimeout and secondaryTimeout. The overridden getters
 * expose the attempts and minimum delay that the base class reports as 0.
 */
package com.fyber.inneractive.sdk.network.timeouts.request;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.global.features.UnitTimeoutFeature;
import com.fyber.inneractive.sdk.util.IAlog;

public final class SplitRequestTimeout extends RequestTimeout {
    // No initializer: it is set by loadConfig, which runs from the super constructor.
    public double ratio;

    public SplitRequestTimeout(String networkClass, UnitTimeoutFeature requestTimeouts, String adTypeName) {
        super(networkClass, requestTimeouts, adTypeName);
    }

    @Override
    public final int getAttempts() {
        return this.attempts;
    }

    @Override
    public final int getMinRetryDelay() {
        return this.minRetryDelay;
    }

    @Override
    public final void loadConfig(UnitTimeoutFeature requestTimeouts, String networkClass) {
        // super.loadConfig must run first, because budget and ratio below use the shares,
        // percentages and maxRetryDelay it sets.
        super.loadConfig(requestTimeouts, networkClass);
        Boolean enabled2 = requestTimeouts.getBoolean(StringDecoder.decode(60145));
        this.enabled = enabled2 != null ? enabled2.booleanValue() : true;
        String minRetryDelayKey = UnitTimeoutFeature.join(StringDecoder.decode(12862), StringDecoder.decode(67050), StringDecoder.decode(28343));
        Integer defaultMinRetryDelay = requestTimeouts.getInt(UnitTimeoutFeature.join(StringDecoder.decode(12862), StringDecoder.decode(28342)));
        // minRetryDelay comes from a dedicated override, else a generic default, else 100.
        int minRetryDelay2 = defaultMinRetryDelay != null ? defaultMinRetryDelay.intValue() : 100;
        Integer minRetryDelayOverride = requestTimeouts.getInt(minRetryDelayKey);
        if (minRetryDelayOverride != null) {
            minRetryDelay2 = minRetryDelayOverride.intValue();
        }
        this.minRetryDelay = minRetryDelay2;
        // With shares of 5000 ms and the default delays, budget is 5000 + 5000 - (100 + 300) =
        // 9600.
        this.budget = this.secondaryTimeout + this.primaryTimeout - (minRetryDelay2 + this.maxRetryDelay);
        String timeoutKey = UnitTimeoutFeature.join(StringDecoder.decode(28343), StringDecoder.decode(79689), UnitTimeoutFeature.normalizeKey(this.baseKey));
        Integer defaultTimeout = requestTimeouts.getInt(UnitTimeoutFeature.join(StringDecoder.decode(28343), StringDecoder.decode(79689), StringDecoder.decode(28342)));
        int timeout2 = defaultTimeout != null ? defaultTimeout.intValue() : 10000;
        Integer timeoutOverride = requestTimeouts.getInt(timeoutKey);
        this.timeout = timeoutOverride != null ? timeoutOverride.intValue() : timeout2;
        // The default percentages are 15 for both sides, so ratio is 1.0, which splitTimeout
        // replaces with 0.5.
        this.ratio = (double) Math.min(this.secondaryPercent, this.primaryPercent) / Math.max(this.secondaryPercent, this.primaryPercent);
        splitTimeout(this.timeout);
        // Example: a budget of 9600 against a timeout of 10000 fits no retry, so attempts is 0,
        // and the enabled call below sets the full 10000, split 5000/5000.
        this.attempts = Math.max(0, computeAttempts());
        if (this.enabled) {
            Object[] objArr = {IAlog.logTag(this)};
            IAlog.debug(StringDecoder.decode(79690), objArr);
            adjustTimeout(0);
        }
        Object[] objArr2 = {IAlog.logTag(this), Integer.valueOf(this.attempts)};
        IAlog.debug(StringDecoder.decode(79691), objArr2);
    }

    @Override
    public final int adjustTimeout(int i) {
        // When enabled, the index counts from the last retry, so 0 selects the longest timeout.
        // With 3 retries, step 200 and timeout 2000, adjustTimeout(0) gives 2600 and
        // adjustTimeout(3) gives 2000. When disabled, the index is used as given.
        if (this.enabled) {
            i = this.attempts - i;
        }
        int adjusted = this.timeout + (this.step * i);
        Object[] objArr = {IAlog.logTag(this), Integer.valueOf(adjusted), Integer.valueOf(i)};
        IAlog.debug(StringDecoder.decode(79686), objArr);
        // Re-splitting replaces primaryTimeout and secondaryTimeout with shares of the adjusted
        // value.
        splitTimeout(adjusted);
        return adjusted;
    }

    @Override
    public final int getDefaultTimeout(UnitTimeoutFeature requestTimeouts) {
        // Precedence is the baseKey-specific key, then the generic default key, then 300 ms.
        String key = UnitTimeoutFeature.join(StringDecoder.decode(2793), StringDecoder.decode(7619), StringDecoder.decode(67050), StringDecoder.decode(28343), UnitTimeoutFeature.normalizeKey(this.baseKey));
        Integer maxRetryDelay = requestTimeouts.getInt(UnitTimeoutFeature.join(StringDecoder.decode(2793), StringDecoder.decode(7619), StringDecoder.decode(67050), StringDecoder.decode(28343), StringDecoder.decode(28342)));
        int defaultTimeout = maxRetryDelay != null ? maxRetryDelay.intValue() : 300;
        Integer override = requestTimeouts.getInt(key);
        return override != null ? override.intValue() : defaultTimeout;
    }

    @Override
    public final int getBaseTimeout(UnitTimeoutFeature requestTimeouts, String networkClass) {
        // Uses getTimeoutMillis rather than the base-timeout lookup that SimpleRequestTimeout
        // uses.
        return requestTimeouts.getTimeoutMillis(networkClass, this.baseKey);
    }

    @Override
    public final int getTimeoutMs(UnitTimeoutFeature requestTimeouts, String networkClass) {
        int defaultTimeout;
        // Type-specific override, then the generic value, then 5000 ms.
        Integer override = requestTimeouts.getInt(UnitTimeoutFeature.join(networkClass, StringDecoder.decode(17552), StringDecoder.decode(67050), StringDecoder.decode(28343), UnitTimeoutFeature.normalizeKey(this.baseKey)));
        Integer timeouts = requestTimeouts.getInt(UnitTimeoutFeature.join(networkClass, StringDecoder.decode(17552), StringDecoder.decode(67050), StringDecoder.decode(28343), StringDecoder.decode(28342)));
        if (StringDecoder.decode(78952).equalsIgnoreCase(networkClass)) {
            defaultTimeout = 5000;
        } else {
            defaultTimeout = 5000;
        }
        if (timeouts != null) {
            defaultTimeout = timeouts.intValue();
        }
        if (override == null) {
            return defaultTimeout;
        }
        return override.intValue();
    }

    // Splits the given timeout between the primary and secondary request by ratio.
    public final void splitTimeout(int i) {
        // The reset to 0.5 is stored in the field, so later calls split evenly too. A ratio of 0
        // would otherwise give the primary request nothing.
        if (this.ratio == 1.0d || this.ratio == 0.0d) {
            Object[] objArr = {IAlog.logTag(this), Double.valueOf(this.ratio)};
            IAlog.debug(StringDecoder.decode(79687), objArr);
            this.ratio = 0.5d;
        }
        // The primary share is truncated and the secondary takes the rest, so the two always sum
        // to the input. For example, a ratio of 10/15 on 10000 gives 6666 and 3334.
        this.primaryTimeout = (int) (((double) i) * this.ratio);
        this.secondaryTimeout = i - this.primaryTimeout;
        Object[] objArr2 = {IAlog.logTag(this), Integer.valueOf(this.secondaryTimeout), Integer.valueOf(this.primaryTimeout)};
        IAlog.debug(StringDecoder.decode(79688), objArr2);
    }

    @Override
    public final int getPercent(UnitTimeoutFeature requestTimeouts, String networkClass) {
        int defaultTimeout;
        // Type-specific override, then the generic value, then 15 percent.
        Integer override = requestTimeouts.getInt(UnitTimeoutFeature.join(networkClass, StringDecoder.decode(67050), StringDecoder.decode(28343), StringDecoder.decode(35864), UnitTimeoutFeature.normalizeKey(this.baseKey)));
        Integer timeouts = requestTimeouts.getInt(UnitTimeoutFeature.join(networkClass, StringDecoder.decode(67050), StringDecoder.decode(28343), StringDecoder.decode(35864), StringDecoder.decode(28342)));
        if (StringDecoder.decode(78952).equalsIgnoreCase(networkClass)) {
            defaultTimeout = 15;
        } else {
            defaultTimeout = 15;
        }
        if (timeouts != null) {
            defaultTimeout = timeouts.intValue();
        }
        if (override == null) {
            return defaultTimeout;
        }
        return override.intValue();
    }
}
