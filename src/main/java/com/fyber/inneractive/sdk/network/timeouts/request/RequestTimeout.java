/*
 * Base for request timeouts that split a base timeout between a primary and a secondary request.
 * The constructor stores baseKey and then calls loadConfig, which asks the subclass getters for
 * the base timeout, the percentage and minimum for each side, and the maximum retry delay.
 * adjustTimeout, getAttempts and getMinRetryDelay return 0 here, and a subclass with retries
 * overrides them.
 */
package com.fyber.inneractive.sdk.network.timeouts.request;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.global.features.UnitTimeoutFeature;
import com.fyber.inneractive.sdk.network.timeouts.TimeoutPolicy;

public abstract class RequestTimeout extends TimeoutPolicy {
    public final String baseKey;
    public int primaryPercent = 0;
    public int primaryTimeout = 0;
    public int secondaryPercent = 0;
    public int secondaryTimeout = 0;

    public abstract int getBaseTimeout(UnitTimeoutFeature unitTimeoutFeature, String str);

    public abstract int getDefaultTimeout(UnitTimeoutFeature unitTimeoutFeature);

    public int getMinRetryDelay() {
        return 0;
    }

    public abstract int getPercent(UnitTimeoutFeature unitTimeoutFeature, String str);

    public abstract int getTimeoutMs(UnitTimeoutFeature unitTimeoutFeature, String str);

    public RequestTimeout(String networkClass, UnitTimeoutFeature requestTimeouts, String adTypeName) {
        // baseKey is assigned before loadConfig because subclass getters read it while the
        // constructor is still running.
        this.baseKey = adTypeName;
        loadConfig(requestTimeouts, networkClass);
    }

    public void loadConfig(UnitTimeoutFeature requestTimeouts, String networkClass) {
        int higherTimeoutMs = getTimeoutMs(requestTimeouts, StringDecoder.decode(78952));
        int lowerTimeoutMs = getTimeoutMs(requestTimeouts, StringDecoder.decode(79684));
        int timeout = getBaseTimeout(requestTimeouts, networkClass);
        this.maxRetryDelay = getDefaultTimeout(requestTimeouts);
        this.primaryPercent = getPercent(requestTimeouts, StringDecoder.decode(78952));
        this.secondaryPercent = getPercent(requestTimeouts, StringDecoder.decode(79684));
        // Example: a base of 10000 with 15 and 10 percent gives 1500 and 1000, and minimums of
        // 5000 then raise both shares to 5000.
        this.primaryTimeout = (this.primaryPercent * timeout) / 100;
        this.secondaryTimeout = (timeout * this.secondaryPercent) / 100;
        this.primaryTimeout = Math.max(higherTimeoutMs, this.primaryTimeout);
        this.secondaryTimeout = Math.max(lowerTimeoutMs, this.secondaryTimeout);
    }

    public int adjustTimeout(int i) {
        return 0;
    }

    public int getAttempts() {
        return 0;
    }
}
