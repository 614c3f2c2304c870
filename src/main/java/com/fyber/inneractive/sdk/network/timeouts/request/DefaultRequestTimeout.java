/*
 * Supplies a RequestTimeout whose lookups ignore the ad type. It passes a null type name, so
 * baseKey stays null, and each getter reads a single override from the unit timeout feature, keyed
 * by network class or by global names, and falls back to a fixed default.
 */
package com.fyber.inneractive.sdk.network.timeouts.request;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.global.features.UnitTimeoutFeature;

public final class DefaultRequestTimeout extends RequestTimeout {
    public DefaultRequestTimeout(UnitTimeoutFeature requestTimeouts, String networkClass) {
        super(networkClass, requestTimeouts, (String) null);
    }

    @Override
    public final int getDefaultTimeout(UnitTimeoutFeature requestTimeouts) {
        // Becomes maxRetryDelay in loadConfig; the default is 300 ms when nothing is configured.
        Integer maxRetryDelay = requestTimeouts.getInt(UnitTimeoutFeature.join(StringDecoder.decode(2793), StringDecoder.decode(7619)));
        if (maxRetryDelay == null) {
            return 300;
        }
        return maxRetryDelay.intValue();
    }

    @Override
    public final int getBaseTimeout(UnitTimeoutFeature requestTimeouts, String networkClass) {
        int defaultTimeout;
        // The override key is the network class with a fixed suffix appended directly rather than
        // through join.
        Integer override = requestTimeouts.getInt(networkClass + StringDecoder.decode(60146));
        if (UnitTimeoutFeature.isInterstitialOrRewarded(networkClass)) {
            defaultTimeout = 30000;
        } else {
            defaultTimeout = 10000;
        }
        if (override == null) {
            return defaultTimeout;
        }
        return override.intValue();
    }

    @Override
    public final int getTimeoutMs(UnitTimeoutFeature requestTimeouts, String networkClass) {
        int defaultTimeout;
        String str = networkClass;
        Integer override = requestTimeouts.getInt(UnitTimeoutFeature.join(str, StringDecoder.decode(17552), StringDecoder.decode(67050)));
        if (StringDecoder.decode(78952).equalsIgnoreCase(str)) {
            defaultTimeout = 5000;
        } else {
            defaultTimeout = 5000;
        }
        if (override == null) {
            return defaultTimeout;
        }
        return override.intValue();
    }

    @Override
    public final int getPercent(UnitTimeoutFeature requestTimeouts, String networkClass) {
        int defaultTimeout;
        Integer override = requestTimeouts.getInt(UnitTimeoutFeature.join(networkClass, StringDecoder.decode(79685)));
        // The class compared here is the one loadConfig uses for the primary share, which defaults
        // to 15 percent; any other class gets 10.
        if (StringDecoder.decode(78952).equalsIgnoreCase(networkClass)) {
            defaultTimeout = 15;
        } else {
            defaultTimeout = 10;
        }
        if (override == null) {
            return defaultTimeout;
        }
        return override.intValue();
    }
}
