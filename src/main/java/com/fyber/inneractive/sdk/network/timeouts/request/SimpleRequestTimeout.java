/*
 * Configures a RequestTimeout per ad type. Every getter looks a value up first under a key
 * carrying the normalized baseKey, then under its generic counterpart, and finally uses a fixed
 * default. The base timeout itself comes from the feature's base-timeout lookup for the network
 * class and ad type.
 */
package com.fyber.inneractive.sdk.network.timeouts.request;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.global.features.UnitTimeoutFeature;

public final class SimpleRequestTimeout extends RequestTimeout {
    public SimpleRequestTimeout(String networkClass, UnitTimeoutFeature requestTimeouts, String adTypeName) {
        super(networkClass, requestTimeouts, adTypeName);
    }

    @Override
    public final int getDefaultTimeout(UnitTimeoutFeature requestTimeouts) {
        // The type-specific value wins over the generic one, which wins over 300 ms. The generic
        // key is read even when the specific one is set.
        Integer timeouts = requestTimeouts.getInt(UnitTimeoutFeature.join(StringDecoder.decode(2793), StringDecoder.decode(7619), UnitTimeoutFeature.normalizeKey(this.baseKey)));
        Integer maxRetryDelay = requestTimeouts.getInt(UnitTimeoutFeature.join(StringDecoder.decode(2793), StringDecoder.decode(7619), StringDecoder.decode(28342)));
        Integer num = timeouts;
        int i = 300;
        if (maxRetryDelay != null) {
            i = maxRetryDelay.intValue();
        }
        int i2 = i;
        if (num != null) {
            i2 = num.intValue();
        }
        return i2;
    }

    @Override
    public final int getBaseTimeout(UnitTimeoutFeature requestTimeouts, String networkClass) {
        // Uses the base-timeout lookup, whereas SplitRequestTimeout uses getTimeoutMillis.
        return requestTimeouts.getBaseTimeoutMillis(networkClass, this.baseKey);
    }

    @Override
    public final int getTimeoutMs(UnitTimeoutFeature requestTimeouts, String networkClass) {
        StringDecoder.decode(78952).equalsIgnoreCase(networkClass);
        int i = 5000;
        // Same precedence as getDefaultTimeout, with 5000 ms as the last resort.
        Integer override = requestTimeouts.getInt(UnitTimeoutFeature.join(networkClass, StringDecoder.decode(17552), StringDecoder.decode(67050), UnitTimeoutFeature.normalizeKey(this.baseKey)));
        Integer timeouts = requestTimeouts.getInt(UnitTimeoutFeature.join(networkClass, StringDecoder.decode(17552), StringDecoder.decode(67050), StringDecoder.decode(28342)));
        if (timeouts != null) {
            i = timeouts.intValue();
        }
        if (override != null) {
            i = override.intValue();
        }
        return i;
    }

    @Override
    public final int getPercent(UnitTimeoutFeature requestTimeouts, String networkClass) {
        // 15 percent for the primary class and 10 for any other, unless a generic or type-specific
        // value is configured; the type-specific value takes priority.
        int i = StringDecoder.decode(78952).equalsIgnoreCase(networkClass) ? 15 : 10;
        Integer override = requestTimeouts.getInt(UnitTimeoutFeature.join(networkClass, StringDecoder.decode(67050), StringDecoder.decode(35864), UnitTimeoutFeature.normalizeKey(this.baseKey)));
        Integer timeouts = requestTimeouts.getInt(UnitTimeoutFeature.join(networkClass, StringDecoder.decode(67050), StringDecoder.decode(35864), StringDecoder.decode(28342)));
        if (timeouts != null) {
            i = timeouts.intValue();
        }
        if (override != null) {
            i = override.intValue();
        }
        return i;
    }
}
